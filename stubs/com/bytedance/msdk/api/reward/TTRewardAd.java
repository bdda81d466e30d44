// Stand-in for the GroMore (ByteDance mediation) ad SDK's reward video ad: an empty ad unit id fails to load; a
// loaded ad shows a plain placeholder in a full-screen dialog, and closing it ends the "video" with the reward.
package com.bytedance.msdk.api.reward;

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

public class TTRewardAd {
    private final String adUnitId;
    private boolean loaded;

    public TTRewardAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD_UNIT, "unknown ad unit id"));
                return;
            }
            loaded = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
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
                listener.onRewardClick();
            }
        });
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onRewardedAdShow();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem());
                listener.onRewardedAdClosed();
            }
        });
        dialog.show();
    }

    public void destroy() {
        loaded = false;
    }
}
