// Stand-in for the iQiyi ad SDK's ad loader interface and its load listeners.
package com.mcto.sspsdk;

public interface IQYNative {
    void loadSplashAd(QyAdSlot slot, SplashAdListener listener);

    void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener);

    void loadRollAd(QyAdSlot slot, RollAdListener listener);

    interface SplashAdListener {
        void onError(int code);

        void onTimeout();

        void onSplashAdLoad(IQySplash splash);
    }

    interface RewardVideoAdListener {
        void onError(int code);

        void onRewardVideoAdLoad(IQyRewardVideoAd ad);
    }

    interface RollAdListener {
        void onError(int code);

        void onRollAdLoad(IQyRoll roll);
    }
}
