package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 信息流广告的渲染器：页面提供（AdWorkerParams.ICusStyleRenderFactory），
 * 自己把广告控件放进页面给的容器，再把广告数据填进这些控件
 */
public interface INativeAdRender {

    /**
     * 用广告数据填充控件
     */
    void setNativeData(NativeAd<?> nativeAd);

    /**
     * 广告控件的根（已在页面的容器里），广告源在它上面注册点击和曝光
     */
    ViewGroup getAdContainer();

    /**
     * 点击即算广告点击的控件
     */
    View getClickView();
}
