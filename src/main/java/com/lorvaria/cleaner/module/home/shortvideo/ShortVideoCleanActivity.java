package com.lorvaria.cleaner.module.home.shortvideo;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/**
 * 短视频清理页：只有页名，显示其标题。
 */
public class ShortVideoCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.short_video_clean_title);
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(R.string.short_video_clean_title);
        setContentView(titleView);
    }
}
