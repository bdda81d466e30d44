package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 插屏（弹窗）样式广告的渲染器：把广告数据填进弹窗的控件
 */
public interface IInteractionAdRender {

    /**
     * 用广告数据填充控件
     */
    void setNativeData(NativeAd<?> nativeAd);

    /**
     * 广告控件的根（已在弹窗里），广告源在它上面注册点击和曝光
     */
    ViewGroup getAdContainer();

    /**
     * 点击即算广告点击的控件
     */
    View getClickView();
}
