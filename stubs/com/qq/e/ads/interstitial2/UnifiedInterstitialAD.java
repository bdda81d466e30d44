// Stand-in for the Tencent GDT (Youlianghui) ad SDK's interstitial ad: an empty placement id fails to load; a
// loaded ad shows a plain placeholder in a dialog (full screen for the full-screen form), and closing it closes the ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean video) {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(AdError.UNKNOWN_PLACEMENT, "unknown placement id"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (video) {
                listener.onVideoCached();
            }
        });
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void show(Activity activity) {
        show(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity, true);
    }

    private void show(Activity host, boolean fullScreen) {
        if (!loaded) {
            return;
        }
        if (host == null) {
            host = activity;
        }
        loaded = false;
        dialog = fullScreen ? new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(host);
        TextView content = new TextView(host);
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        content.setMinHeight(600);
        content.setBackgroundColor(Color.LTGRAY);
        content.setOnClickListener(v -> listener.onADClicked());
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> {
            listener.onADOpened();
            listener.onADExposure();
            if (fullScreen && mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (fullScreen && mediaListener != null) {
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
        dialog.show();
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
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        loaded = false;
    }
}
