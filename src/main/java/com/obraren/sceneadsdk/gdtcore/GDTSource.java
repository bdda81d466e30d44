package com.obraren.sceneadsdk.gdtcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

/**
 * 广点通（优量汇）广告源
 */
@Keep
public class GDTSource extends AdSource {

    private String appId;

    public String getAppId() {
        return appId;
    }

    /**
     * 与 GdtAdLoaderFactory 分派广点通加载器所用的类型名相同
     */
    @Override
    public String getSourceType() {
        return StringDecoder.decode("cHBk");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        appId = sceneAdParams.getGdtAppId();
        initSucceed();
    }

    @Override
    public boolean canCache(int adType) {
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return false;
    }
}
