package com.lorvaria.cleaner.anim;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import unnamed.AnimateController;

/**
 * 清理动画页：显示 {@link AnimateController} 通知的进度，收到隐藏或停止时关闭
 */
public class AnimateActivity extends AppCompatActivity {

    /** {@link AnimateController} 的消息 */
    private static final int MSG_PROGRESS = 50100;
    private static final int MSG_HIDE = 50101;
    private static final int MSG_SHOW = 50102;
    private static final int MSG_START = 50103;
    private static final int MSG_STOP = 50105;

    private View content;
    private ProgressBar progressBar;
    private TextView progressText;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    showProgress(msg.arg1);
                    break;
                case MSG_START:
                    showProgress(0);
                    break;
                case MSG_SHOW:
                    content.setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE:
                case MSG_STOP:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h10_activity_animate);
        content = findViewById(R.id.animate_content);
        progressBar = findViewById(R.id.animate_progress);
        progressText = findViewById(R.id.animate_progress_text);
        showProgress(0);
        AnimateController.getInstance(this).addHandler(handler);
    }

    private void showProgress(int percent) {
        int value = Math.max(0, Math.min(100, percent));
        progressBar.setProgress(value);
        progressText.setText(getString(R.string.animate_progress_format, value));
    }

    @Override
    protected void onDestroy() {
        AnimateController.getInstance(this).removeHandler(handler);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
