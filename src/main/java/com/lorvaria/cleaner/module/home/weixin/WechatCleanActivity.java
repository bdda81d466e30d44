package com.lorvaria.cleaner.module.home.weixin;

import com.alibaba.android.arouter.facade.annotation.Route;
import unnamed.RoutePaths;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/**
 * 微信清理页：只有页名，显示其标题。
 */
@Route(path = RoutePaths.wechatCleanRoute)
public class WechatCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.wechat_clean_title);
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(R.string.wechat_clean_title);
        setContentView(titleView);
    }
}
