package com.obraren.sceneadsdk.adcore.core;

/**
 * 广告回调
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    void onAdShowFailed();

    void onVideoFinish();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();
}
