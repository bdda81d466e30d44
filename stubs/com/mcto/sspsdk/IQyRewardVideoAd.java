// Stand-in for the iQiyi ad SDK's reward video ad.
package com.mcto.sspsdk;

import android.app.Activity;

public interface IQyRewardVideoAd {
    void setRewardVideoAdInteractionListener(IAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    void destroy();

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError(int code);
    }
}
