// Stand-in for the Tencent GDT (Youlianghui) ad SDK's banner view: an empty placement id fails to load; a loaded
// banner is a plain placeholder with a close button, exposed when attached and clicked when tapped.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(AdError.UNKNOWN_PLACEMENT, "unknown placement id"));
                return;
            }
            removeAllViews();
            TextView content = new TextView(getContext());
            content.setText("Ad");
            content.setGravity(Gravity.CENTER);
            content.setBackgroundColor(Color.LTGRAY);
            content.setOnClickListener(v -> listener.onADClicked());
            addView(content, new LayoutParams(-1, -1));
            TextView close = new TextView(getContext());
            close.setText("\u00d7");
            close.setPadding(16, 4, 16, 4);
            close.setOnClickListener(v -> listener.onADClosed());
            addView(close, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            loaded = true;
            listener.onADReceive();
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            expose();
        }
    }

    private void expose() {
        if (!exposed) {
            exposed = true;
            listener.onADExposure();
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

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
