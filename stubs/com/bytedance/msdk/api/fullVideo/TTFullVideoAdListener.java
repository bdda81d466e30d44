// Stand-in for the GroMore (ByteDance mediation) ad SDK's full-screen video play listener.
package com.bytedance.msdk.api.fullVideo;

public interface TTFullVideoAdListener {
    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onFullVideoAdShow();

    void onSkippedVideo();

    void onVideoComplete();

    void onVideoError();
}
