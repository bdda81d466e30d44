// Stand-in for the Pangle (CSJ) ad SDK's reward video ad: shows a plain placeholder in a full-screen dialog;
// closing the dialog ends the "video" and verifies the reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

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
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView content = new TextView(activity);
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.LTGRAY);
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "", 0, "");
                listener.onAdClose();
            }
        });
        dialog.show();
    }
}
