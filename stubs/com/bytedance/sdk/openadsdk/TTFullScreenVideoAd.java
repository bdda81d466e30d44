// Stand-in for the Pangle (CSJ) ad SDK's full-screen video ad: shows a plain placeholder in a full-screen dialog;
// closing the dialog ends the "video".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import standin.PlaceholderAd;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        PlaceholderAd.showFullScreen(activity, () -> listener, FullScreenVideoAdInteractionListener::onAdVideoBarClick,
                FullScreenVideoAdInteractionListener::onAdShow, l -> {
                    l.onVideoComplete();
                    l.onAdClose();
                });
    }
}
