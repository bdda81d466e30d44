package com.lorvaria.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The common title bar of the app's pages.
 */
public class CommonActionBar extends SuperCommonActionbar {

    public CommonActionBar(Context context) {
        super(context);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
