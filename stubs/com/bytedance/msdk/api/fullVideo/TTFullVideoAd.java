// Stand-in for the GroMore (ByteDance mediation) ad SDK's full-screen video ad: an empty ad unit id fails to load;
// a loaded ad shows a plain placeholder in a full-screen dialog, and closing it ends the "video".
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTFullVideoAd {
    private final String adUnitId;
    private boolean loaded;

    public TTFullVideoAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadFullAd(AdSlot slot, TTFullVideoAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onFullVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD_UNIT, "unknown ad unit id"));
                return;
            }
            loaded = true;
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        if (!loaded || activity == null) {
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView content = new TextView(activity);
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.LTGRAY);
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFullVideoAdClick();
            }
        });
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onFullVideoAdShow();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onFullVideoAdClosed();
            }
        });
        dialog.show();
    }

    public void destroy() {
        loaded = false;
    }
}
