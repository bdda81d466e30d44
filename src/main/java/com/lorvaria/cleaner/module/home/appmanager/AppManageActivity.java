package com.lorvaria.cleaner.module.home.appmanager;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import unnamed.AppManageViewHolder;

/**
 * App管理：显示 {@link AppManageViewHolder}（卸载、安装包两页）
 */
public class AppManageActivity extends AppCompatActivity {

    private AppManageViewHolder viewHolder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewHolder = new AppManageViewHolder(this, getSupportFragmentManager());
        setContentView(viewHolder.createView(getLayoutInflater(), R.layout.activity_app_manage));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewHolder != null) {
            viewHolder.destroy();
            viewHolder = null;
        }
    }
}
