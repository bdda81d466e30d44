package com.lorvaria.cleaner.module.home.boost;

import com.alibaba.android.arouter.facade.annotation.Route;
import unnamed.RoutePaths;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/**
 * 手机降温页：只有页名，显示其标题。
 */
@Route(path = RoutePaths.cpuCoolerRoute)
public class CPUCoolerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cpu_cooler_title);
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(R.string.cpu_cooler_title);
        setContentView(titleView);
    }
}
