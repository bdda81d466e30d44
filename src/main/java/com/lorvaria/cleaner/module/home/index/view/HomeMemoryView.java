/*
 * Home card that shows the memory percentage from CommonSettingConfig and opens
 * NewJunkCleanActivity from its button. onFinishInflate finds the number view, applies the number
 * fonts and percent style, sets the click and shows the first value. The host must call onResume
 * to show a newer value, and that call needs inflation to have finished.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvaria.base.view.DelayClickListener;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import unnamed.StringDecoder;
import unnamed.FontUtils;
import unnamed.FeaturePageLauncher;

/**
 * @desc 首页清理内存
 */
public class HomeMemoryView extends ConstraintLayout {

    private TextView mTvMemoryPercent;

    /**
     * Bound to the main looper. handleMessage does nothing, so messages sent to it have no effect.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    public HomeMemoryView(Context context) {
        super(context);
    }

    public HomeMemoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMemoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateMemory(){
        int memory = CommonSettingConfig.getInstance().getMemoryPercent();

        // Concatenation passes a String; setText(int) would treat the number as a resource id.
        mTvMemoryPercent.setText( ""+ memory );
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTvMemoryPercent = findViewById(R.id.tv_memory_number);
        FontUtils.applyNumberFont(mTvMemoryPercent);
        // The percent view gets both the number font and the percent style.
        FontUtils.applyNumberFont((TextView)findViewById(R.id.tv_memory_percent));
        FontUtils.applyPercentStyle((TextView)findViewById((R.id.tv_memory_percent)));
        // Starts NewJunkCleanActivity with three boolean extras, false, false and true, through
        // FeaturePageLauncher.
        findViewById(R.id.tv_memory_btn).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), NewJunkCleanActivity.class);
                intent.putExtra(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), true);
                // FLAG_ACTIVITY_NEW_TASK lets the start work when the view's context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FeaturePageLauncher.startActivitySafely(getContext(),intent);
            }
        });

        updateMemory();
    }

    public void onResume(){
        updateMemory();
    }

}
