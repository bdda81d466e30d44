package com.obraren.sceneadsdk.csjmediationcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲聚合（GroMore）加载器的基类：请求参数、实际出广告的平台记录、自渲染信息流的展示
 */
public abstract class BaseCsjMediationLoader extends AdLoader {

    /**
     * 展示广告所在的页面，取不到时为 null
     */
    protected Activity activity;

    public BaseCsjMediationLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * 视频广告的播放设置：静音播放
     */
    public TTVideoOption getLoadSettings() {
        return new TTVideoOption.Builder().setMuted(true).build();
    }

    /**
     * 一次请求一条广告的请求参数
     */
    public AdSlot buildAdSlot(TTVideoOption videoOption) {
        return new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setAdCount(1)
                .build();
    }

    /**
     * 执行加载任务
     */
    public void runLoadTask(Runnable loadTask) {
        loadTask.run();
    }

    /**
     * 同 {@link #runLoadTask(Runnable)}
     */
    public void executeLoad(Runnable loadTask) {
        runLoadTask(loadTask);
    }

    /**
     * 记下聚合实际出广告的平台和它的广告位，写入统计
     */
    public void setAdNetworkInfo(int adNetworkPlatformId, String adNetworkRitId) {
        mStatisticsAdBean.setMediation(String.valueOf(adNetworkPlatformId));
        mStatisticsAdBean.setMediationId(adNetworkRitId);
    }

    /**
     * 同 {@link #setAdNetworkInfo(int, String)}
     */
    public void setShownAdNetwork(int adNetworkPlatformId, String adNetworkRitId) {
        setAdNetworkInfo(adNetworkPlatformId, adNetworkRitId);
    }

    /**
     * 展示自渲染信息流：用页面的渲染器把广告数据放进广告容器，并注册点击
     *
     * @param isVideo 是否视频素材（视频控件由渲染器从广告数据的 getAdvancedView 取）
     */
    public void showNativeAd(boolean isVideo) {
        AdWorkerParams.ICusStyleRenderFactory renderFactory = params == null ? null : params.getCusStyleRenderFactory();
        if (nativeAdData == null || renderFactory == null || params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, "no native ad or render to show " + positionId);
            showFailStat("no native ad or render");
            adListener.onAdShowFailed();
            return;
        }
        LogUtils.logi(AD_LOG_TAG, "render native ad " + positionId + ", video " + isVideo);
        INativeAdRender render = wrapperRender(renderFactory.getCusStyleRender(adStyle, context,
                params.getBannerContainer(), nativeAdData));
        render.setNativeData(nativeAdData);
        ViewGroup container = params.getBannerContainer();
        ViewGroup adView = render.getAdContainer();
        putInContainer(adView, container);
        nativeAdData.doRegister(adView, render.getClickView());
    }
}
