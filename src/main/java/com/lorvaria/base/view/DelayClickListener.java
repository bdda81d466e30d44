package com.lorvaria.base.view;

import android.view.View;

/**
 * A click listener that lets through one click at a time: clicks within
 * {@link #MIN_CLICK_INTERVAL_MS} of the last one are dropped.
 */
public abstract class DelayClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL_MS = 500;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onDelayClick(v);
    }

    public abstract void onDelayClick(View v);
}
