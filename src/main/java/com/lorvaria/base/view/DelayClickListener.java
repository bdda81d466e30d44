package com.lorvaria.base.view;

import android.view.View;

/**
 * 每次只放行一次点击的点击监听器：距上次点击不到
 * {@link #MIN_CLICK_INTERVAL_MS} 的点击会被丢弃。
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
