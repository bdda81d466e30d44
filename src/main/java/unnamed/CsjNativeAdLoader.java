/*
 * Loads one native ad through the mediation SDK's unified native ad and hands it to the shared
 * loader framework. loadAfterInit creates the unified ad only when a banner container exists, then
 * runs requestAd as a load task. The load callback keeps the first returned ad, reports its
 * network info, wraps it in CsjNativeAdData and installs either a template (express) or a plain
 * native listener, then signals onAdLoaded. Empty results and errors go to loadFailStat and then
 * loadNext. doShow renders or shows that ad, and destroy releases every returned ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

import java.util.List;

public class CsjNativeAdLoader extends BaseCsjMediationLoader {

    /**
     * 穿山甲统一广告
     */
    private TTUnifiedNativeAd unifiedAd;
    /**
     * 穿山甲统一广告 - TTNativeAd对象
     */
    private TTNativeAd currentAd;
    /**
     * 广告列表
     */
    private List<TTNativeAd> adList;

    /**
     * 广告样式类型
     */
    private final int adStyleType;

    public CsjNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
        // Style type 1 when the position config uses a module, otherwise 2; the value goes
        // straight into the AdSlot.
        adStyleType = positionConfigItem.isUseModule() ? 1 : 2;
    }

    private void requestAd() {

        // The request asks for exactly one ad with a 640x320 image size, deep links allowed, and
        // video options from getLoadSettings.
        AdSlot slot = new AdSlot.Builder()
                .setTTVideoOption(getLoadSettings())
                .setAdStyleType(adStyleType)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                //此次请求的广告数
                .setAdCount(1)
                .build();
        //广告加载回调
        unifiedAd.loadAd(slot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                // The list is stored even when empty so destroy can release whatever came back.
                adList = list;
                if (list != null && list.size() != 0) {
                    LogUtils.logi(getLoadTag(), StringDecoder.decode(""));

                    // Only the first ad is used; any others stay in adList until destroy releases
                    // them.
                    currentAd = list.get(0);
                    setAdNetworkInfo( getCurrentAd().getAdNetworkPlatformId(), getCurrentAd().getAdNetworkRitId() );
                    nativeAdData = new CsjNativeAdData(getCurrentAd(), activity, adListener);
                    // The listener type follows currentAd.isExpressAd(): template ads get render
                    // callbacks, plain native ads only click and show.
                    if (checkExpressAd()) {

                        getCurrentAd().setTTNativeAdListener(new TTNativeExpressAdListener() {
                            @Override
                            public void onAdClick() {
                                LogUtils.logi(getExpressClickTag(), StringDecoder.decode(""));
                                if (getExpressClickListener() != null) {
                                    getExpressClickDelegate().onAdClicked();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                LogUtils.logi(getExpressShowTag(), StringDecoder.decode(""));
                                if (getExpressShowListener() != null) {
                                    getExpressShowDelegate().onAdShowed();
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                LogUtils.logi(getRenderFailTag(), StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                                if (getRenderFailListener() != null) {
                                    // A render failure is reported to the listener as a failed
                                    // show.
                                    getRenderFailDelegate().onAdShowFailed();
                                }
                            }

                            /**
                             * 模板广告渲染成功会回调该方法，以此为模板广告展示的时机
                             */
                            @Override
                            public void onRenderSuccess(View view, float v, float v1) {
                                // Render success is when the template view exists, so the view is
                                // attached here rather than in doShow.
                                LogUtils.logi(getRenderSuccessTag(), StringDecoder.decode(""));
                                //获取对应的view
                                View expressAdView = getCurrentAd().getExpressView();
                                // An Android View can have only one parent, and addView throws if
                                // it already has one, so the view is detached first.
                                if (expressAdView.getParent() != null) {
                                    ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
                                }
                                // The container was checked for null in loadAfterInit before any
                                // request was made.
                                getWorkerParams().getBannerContainer().addView(expressAdView);
                            }
                        });
                    } else {
                        getCurrentAd().setTTNativeAdListener(new TTNativeAdListener() {
                            @Override
                            public void onAdClick() {
                                LogUtils.logi(getNativeClickTag(), StringDecoder.decode(""));
                                if (getNativeClickListener() != null) {
                                    getNativeClickDelegate().onAdClicked();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                LogUtils.logi(getNativeShowTag(), StringDecoder.decode(""));
                                if (getNativeShowListener() != null) {
                                    getNativeShowDelegate().onAdShowed();
                                }
                            }
                        });
                    }
                    // onAdLoaded fires only after the click and show listener is installed, so
                    // callbacks from a show that follows at once are not lost.
                    if (getLoadedListener() != null) {
                        getLoadedDelegate().onAdLoaded();
                    }
                } else {
                    // An empty or null list counts as a load failure and moves on like a real
                    // error.
                    String errorMsg = StringDecoder.decode("");
                    LogUtils.loge(getLoadFailTag(), StringDecoder.decode("") + errorMsg);
                    recordLoadFailureNative(errorMsg);
                    loadNextAdNative();
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                // Joins the SDK error code and message with the third-party code and message into
                // one failure text.
                String errorMsg = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") +
                        adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(getLoadFailTag(), StringDecoder.decode("") + errorMsg);
                recordLoadFailureNative(errorMsg);
                // Hands control to the next source through loadNext after the failure is recorded.
                loadNextAdNative();
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        if (isExpressAd()) {
            // render only starts the rendering; the outcome arrives in onRenderSuccess or
            // onRenderFail of the template listener.
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            //调用render方法后，模板广告开始渲染，渲染结果会在NativeExpressAdListener中回调
            currentAd.render();
        } else {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + currentAd.getAdImageMode());
            // Passes whether the ad's image mode counts as video, using the same test as isVideo.
            showNativeAd(isVideoImageMode());
        }
    }


    /**
     * 当前广告是否是视频
     */
    @Override
    public boolean isVideo() {
        return isVideoImageMode();
    }

    //region API
    //=================================================================================================
    @Override
    public void loadAfterInit() {
        // Without params or a banner container, this method only logs an error and neither loads
        // nor calls loadNext.
        if (params != null && params.getBannerContainer() != null) {
            unifiedAd = new TTUnifiedNativeAd(context, positionId);
            // Runs requestAd through runLoadTask instead of calling it directly.
            runLoadTask(() -> requestAd());
        } else {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
        }
    }


    /**
     * 是否是模板广告
     */
    private boolean isExpressAd() {
        return currentAd != null && currentAd.isExpressAd();
    }

    /**
     * 是否为视频广告
     */
    private boolean isVideoImageMode() {
        // Image modes 5 and 15 are the only ones treated as video here.
        return currentAd != null && (currentAd.getAdImageMode() == 5
                || currentAd.getAdImageMode() == 15);
    }

    @Override
    public void destroy() {
        // After the base cleanup, each returned ad is destroyed, the list is cleared and the
        // references are nulled, so isExpressAd and isVideo then return false.
        super.destroy();
        if (adList != null && adList.size() > 0) {
            for ( TTNativeAd ad : adList) {
                ad.destroy();
            }
        }
        if ( adList != null ){
            adList.clear();
        }
        adList = null;
        currentAd = null;
    }

    //=================================================================================================
    //endregion
    //===============================================================回调区域=======================================

    private IAdListener getRenderFailDelegate() {
        // This getter and the ones below only return adListener, AD_LOG_TAG or params. The
        // listener and delegate pairs therefore return the same object, so each null check in the
        // callbacks tests the very listener that is then called.
        return adListener;
    }

    private String getRenderSuccessTag() {
        return AD_LOG_TAG;
    }

    private AdWorkerParams getWorkerParams() {
        return params;
    }

    private String getExpressClickTag() {
        return AD_LOG_TAG;
    }

    private IAdListener getExpressClickDelegate() {
        return adListener;
    }

    private IAdListener getExpressClickListener() {
        return adListener;
    }

    private String getExpressShowTag() {
        return AD_LOG_TAG;
    }

    private IAdListener getExpressShowListener() {
        return adListener;
    }

    private IAdListener getExpressShowDelegate() {
        return adListener;
    }

    private IAdListener getRenderFailListener() {
        return adListener;
    }

    private String getRenderFailTag() {
        return AD_LOG_TAG;
    }

    private String getNativeClickTag() {
        return AD_LOG_TAG;
    }

    private IAdListener getNativeClickListener() {
        return adListener;
    }

    private IAdListener getNativeClickDelegate() {
        return adListener;
    }

    private String getNativeShowTag() {
        return AD_LOG_TAG;
    }

    private IAdListener getNativeShowListener() {
        return adListener;
    }

    private IAdListener getNativeShowDelegate() {
        return adListener;
    }

    private IAdListener getLoadedListener() {
        return adListener;
    }

    private IAdListener getLoadedDelegate() {
        return adListener;
    }

    private String getLoadFailTag() {
        return AD_LOG_TAG;
    }

    private void recordLoadFailureNative(String s) {
        // Forwards the failure text to the base class statistic.
        loadFailStat(s);
    }

    private void loadNextAdNative() {
        loadNext();
    }

    private TTNativeAd getCurrentAd() {
        return currentAd;
    }

    private String getLoadTag() {
        return AD_LOG_TAG;
    }

    private boolean checkExpressAd() {
        return isExpressAd();
    }

}
