package com.lorvaria.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * 带文字（{@code android:text}）和外圈水波纹的按钮，如首页的
 * 清理按钮。
 */
public class RippleButtonView extends CleanRippleButtonView {

    public RippleButtonView(Context context) {
        this(context, null);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        if (text != null) {
            getTvBtn().setText(text);
        }
    }

    public void startRippleAnimation() {
        startRipple();
    }

    public void stopRippleAnimation() {
        stopRipple();
    }

    /**
     * 开始呼吸和水波纹动画，以吸引用户注意按钮。
     */
    public void startBreathAndRipple() {
        initAnimation();
        startRipple();
    }
}
