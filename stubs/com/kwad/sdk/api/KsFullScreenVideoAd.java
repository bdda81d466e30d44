// Stand-in for the Kuaishou ad SDK's full-screen video ad: shows a plain placeholder in a full-screen dialog once;
// closing the dialog ends the "video".
package com.kwad.sdk.api;

import android.app.Activity;

import standin.PlaceholderAd;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    KsFullScreenVideoAd() {
    }

    // The placeholder carries no price.
    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        PlaceholderAd.showFullScreen(activity, () -> listener, FullScreenVideoAdInteractionListener::onAdClicked,
                FullScreenVideoAdInteractionListener::onVideoPlayStart, l -> {
                    l.onVideoPlayEnd();
                    l.onPageDismiss();
                });
    }
}
