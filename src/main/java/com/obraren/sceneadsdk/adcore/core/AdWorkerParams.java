package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

/**
 * 页面请求广告时的展示参数：容器、自定义样式渲染、视频提示等
 */
public class AdWorkerParams {

    /**
     * 页面自定义信息流样式的渲染器工厂
     */
    public interface ICusStyleRenderFactory {
        /**
         * @param adStyle   广告样式
         * @param context   上下文
         * @param container 广告容器
         * @param nativeAd  信息流广告数据
         * @return 渲染器
         */
        INativeAdRender getCusStyleRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd);
    }

    private ViewGroup bannerContainer;
    private ICusStyleRenderFactory cusStyleRenderFactory;
    private String videoTips;
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public ICusStyleRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(ICusStyleRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }
}
