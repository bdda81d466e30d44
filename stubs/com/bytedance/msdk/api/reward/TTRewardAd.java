// Stand-in for the GroMore (ByteDance mediation) ad SDK's reward video ad: an empty ad unit id fails to load; a
// loaded ad shows a plain placeholder in a full-screen dialog, and closing it ends the "video" with the reward.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import standin.PlaceholderAd;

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
        PlaceholderAd.showFullScreen(activity, () -> listener, TTRewardedAdListener::onRewardClick,
                TTRewardedAdListener::onRewardedAdShow, l -> {
                    l.onVideoComplete();
                    l.onRewardVerify(new RewardItem());
                    l.onRewardedAdClosed();
                });
    }

    public void destroy() {
        loaded = false;
    }
}
