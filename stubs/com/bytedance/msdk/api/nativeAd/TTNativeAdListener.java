// Stand-in for the GroMore (ByteDance mediation) ad SDK's native ad listener.
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}
