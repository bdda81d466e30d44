package com.lorvaria.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The wide "clean" button at the bottom of the clean pages.
 */
public class CommonCleanButton extends AppCompatTextView {

    public CommonCleanButton(Context context) {
        super(context);
    }

    public CommonCleanButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonCleanButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
