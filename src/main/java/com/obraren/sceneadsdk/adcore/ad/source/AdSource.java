package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * 广告源：一个广告平台，负责平台 SDK 的初始化并说明自身能力
 */
public abstract class AdSource {

    private volatile boolean ready;

    /**
     * 广告源类型（平台名）
     */
    public abstract String getSourceType();

    /**
     * 初始化平台 SDK，完成后调用 {@link #initSucceed()}
     */
    public abstract void init(Context context, SceneAdParams sceneAdParams);

    /**
     * 该广告类型是否可缓存
     */
    public abstract boolean canCache(int adType);

    /**
     * 该广告类型是否是视频广告
     */
    public abstract boolean isVideoAd(int adType);

    /**
     * 平台 SDK 初始化完成
     */
    protected void initSucceed() {
        ready = true;
    }

    /**
     * 平台 SDK 是否已初始化
     */
    public boolean isReady() {
        return ready;
    }
}
