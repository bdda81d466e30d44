// Stand-in for the Mintegral ad SDK's reward video: an empty unit id fails to load; a loaded ad shows a plain
// placeholder in a full-screen dialog (the context must be an activity), and closing it completes the "video".
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import standin.PlaceholderAd;

public class MBRewardVideoHandler {
    private final Context context;
    private final String unitId;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean loaded;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void playVideoMute(int muteState) {
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(unitId)) {
                listener.onVideoLoadFail(ids, "unknown unit id");
                return;
            }
            loaded = true;
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        });
    }

    public void show(String userId, String extra) {
        if (!loaded || !(context instanceof Activity)) {
            if (listener != null) {
                listener.onShowFail(ids, loaded ? "no activity to show in" : "no ad loaded");
            }
            return;
        }
        loaded = false;
        PlaceholderAd.showFullScreen(context, () -> listener, l -> l.onVideoAdClicked(ids),
                l -> l.onAdShow(ids), l -> {
                    l.onVideoComplete(ids);
                    l.onAdClose(ids, new RewardInfo(true));
                });
    }
}
