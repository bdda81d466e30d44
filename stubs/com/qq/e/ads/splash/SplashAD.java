// Stand-in for the Tencent GDT (Youlianghui) splash ad: an empty placement id fails to fetch; a fetched ad shows a
// plain placeholder with a skip button in the given container and counts down 5 s, ticking each second.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {
    private static final long SHOW_TIME_MS = 5000;
    private static final long TICK_MS = 1000;
    private static final long EXPIRE_MS = 30 * 60 * 1000;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean dismissed;
    private long remainingMs;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null, null, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay,
                    Map<String, String> requestInfo, View skipView, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(AdError.UNKNOWN_PLACEMENT, "unknown placement id"));
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            listener.onNoAD(new AdError(AdError.UNKNOWN_PLACEMENT, "no ad fetched"));
            return;
        }
        loaded = false;
        FrameLayout splashView = new FrameLayout(container.getContext());
        splashView.setBackgroundColor(Color.LTGRAY);
        TextView content = new TextView(context);
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        content.setOnClickListener(v -> listener.onADClicked());
        splashView.addView(content, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> dismiss());
        splashView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.addView(splashView, new ViewGroup.LayoutParams(-1, -1));
        listener.onADPresent();
        listener.onADExposure();
        remainingMs = SHOW_TIME_MS;
        handler.post(this::tick);
    }

    private void tick() {
        if (dismissed) {
            return;
        }
        listener.onADTick(remainingMs);
        if (remainingMs <= 0) {
            dismiss();
            return;
        }
        remainingMs -= TICK_MS;
        handler.postDelayed(this::tick, TICK_MS);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            handler.removeCallbacksAndMessages(null);
            listener.onADDismissed();
        }
    }

    // The placeholder carries no price.
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
