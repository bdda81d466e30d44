package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流（自渲染）广告数据：各广告源把自己的广告对象包装成它，由页面的渲染器展示
 *
 * @param <T> 广告源的广告对象
 */
public abstract class NativeAd<T> {

    protected T mNativeAdObj;

    protected List<String> mImageUrlList;

    private final IAdListener mAdListener;

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        mNativeAdObj = nativeAdObj;
        mAdListener = adListener;
    }

    /**
     * 注册广告的点击区域：只有一个点击控件时
     */
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(clickView);
        doRegister(container, clickViews);
    }

    /**
     * 注册广告的点击区域
     */
    public abstract void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews);

    public abstract void unRegisterView();

    /**
     * 视频等高级素材的控件，没有时为 null
     */
    public View getAdvancedView() {
        return null;
    }

    /**
     * 广告角标图片资源，0 为没有
     */
    public int getAdTag() {
        return 0;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getBtnText();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    /**
     * 图片地址列表：第一次调用时从 imageUrls 复制（为 null 时为空列表）
     */
    protected List<String> copyImageUrls(List<String> imageUrls) {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (imageUrls != null) {
                mImageUrlList.addAll(imageUrls);
            }
        }
        return mImageUrlList;
    }

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract boolean isIsApp();

    /**
     * 推广应用的包名，广告源不提供时为 null
     */
    public String getPackageName() {
        return null;
    }

    public void notifyAdShow() {
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }

    public void notifyAdClick() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }
}
