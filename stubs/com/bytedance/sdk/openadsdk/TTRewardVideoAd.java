// Stand-in for the Pangle (CSJ) ad SDK's reward video ad: shows a plain placeholder in a full-screen dialog;
// closing the dialog ends the "video" and verifies the reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import standin.PlaceholderAd;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message);

        void onSkippedVideo();
    }

    TTRewardVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        PlaceholderAd.showFullScreen(activity, () -> listener, RewardAdInteractionListener::onAdVideoBarClick,
                RewardAdInteractionListener::onAdShow, l -> {
                    l.onVideoComplete();
                    l.onRewardVerify(true, 1, "", 0, "");
                    l.onAdClose();
                });
    }
}
