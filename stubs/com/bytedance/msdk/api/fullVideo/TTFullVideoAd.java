// Stand-in for the GroMore (ByteDance mediation) ad SDK's full-screen video ad: an empty ad unit id fails to load;
// a loaded ad shows a plain placeholder in a full-screen dialog, and closing it ends the "video".
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import standin.PlaceholderAd;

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
        PlaceholderAd.showFullScreen(activity, () -> listener, TTFullVideoAdListener::onFullVideoAdClick,
                TTFullVideoAdListener::onFullVideoAdShow, l -> {
                    l.onVideoComplete();
                    l.onFullVideoAdClosed();
                });
    }

    public void destroy() {
        loaded = false;
    }
}
