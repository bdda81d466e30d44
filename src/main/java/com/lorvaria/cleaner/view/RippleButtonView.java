package com.lorvaria.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * A button with a label ({@code android:text}) and a ripple ring around it, as on the home page's
 * clean button.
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
     * Starts the breathing and the ripple, to draw the eye to the button.
     */
    public void c() {
        initAnimation();
        startRipple();
    }
}
