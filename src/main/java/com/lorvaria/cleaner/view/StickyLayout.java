package com.lorvaria.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A layout with a header that sticks while its content scrolls; the page that holds the content
 * tells through {@link TouchCallback} when the content gives a touch up to the layout.
 */
public class StickyLayout extends LinearLayout {

    public interface TouchCallback {

        /**
         * Whether the content gives up the touch event (it is scrolled to its top).
         */
        boolean giveUpTouchEvent(MotionEvent ev);
    }

    public StickyLayout(Context context) {
        super(context);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
