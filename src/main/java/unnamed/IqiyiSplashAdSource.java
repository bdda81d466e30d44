/*
 * Loads an iQiyi splash ad through the QySdk client and shows it in the banner container supplied
 * by the worker params. loadAfterInit requests the ad with this object as the listener.
 * onSplashAdLoad stores the splash and its view, and doShow needs both. onTimeout and onError
 * report a load failure with a code. Interaction events from the SDK reach the ad listener on the
 * main thread through MainThreadExecutor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.iqiyicore.R;

/**
 * 爱奇艺开屏广告
 */
public final class IqiyiSplashAdSource extends BaseAdSourceAdapter implements IQYNative.SplashAdListener {
    /**
     * Set only in onSplashAdLoad; doShow does nothing while this or splashView is null.
     */
    private IQySplash splash;
    private View splashView;

    public IqiyiSplashAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams params, String posId) {
        super(context, adSource, config, adListener, params, posId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAfterInit() {
        // The SDK timeout comes from bestWaiting narrowed to int, and positionId is used as the
        // code id.
        QyAdSlot qyAdSlot = QyAdSlot.newQySplashAdSlot().supportPreRequest(true)
                .codeId(positionId)
                .splashLogo(R.drawable.sceneadsdk_iqiyi_logo)
                .timeout(Long.valueOf(bestWaiting).intValue())
                .build();
        QyClient client = QySdk.getAdClient();
        // The ad is requested only when the SDK returns a client.
        if (client != null) {
            client.createAdNative(context)
                    .loadSplashAd(qyAdSlot, this);
        }
    }

    @Override
    public void onSplashAdLoad(IQySplash iqySplash) {
        // A missing splash or a splash without a view counts as a load failure with code -1.
        if (iqySplash == null || iqySplash.getSplashView() == null) {
            onError(-1);
            return;
        }
        LogUtils.logd(AD_LOG_TAG, StringDecoder.a(""));
        this.splash = iqySplash;
        this.splashView = iqySplash.getSplashView();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // A view that already has a parent is already shown, so it is not added to a container a
        // second time.
        if (splash == null || splashView == null || splashView.getParent() != null) {
            return;
        }

        if (params == null || params.getBannerContainer() == null) {
            return;
        }

        // The interaction listener is installed before the view is attached to the container.
        splash.setSplashInteractionListener(new IQySplash.IAdInteractionListener() {
            @Override
            public void onAdClick() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.a(""));
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                            // A click also reports the ad as closed, ending the splash for the
                            // listener.
                            adListener.onAdClosed();
                        }
                    }
                });
            }

            @Override
            public void onAdShow() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.a(""));
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });
            }

            @Override
            public void onAdSkip() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.a(""));
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });
            }

            @Override
            public void onAdTimeOver() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.a(""));
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            // When time runs out, this reports video finish rather than close.
                            adListener.onVideoFinish();
                        }
                    }
                });
            }
        });

        params.getBannerContainer().addView(splashView);
    }

    @Override
    public void onTimeout() {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.a(""));
        // A timeout is reported as a load failure with code -1.
        onLoadFailed(-1, StringDecoder.a(""));
    }

    @Override
    public void onError(int code) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.a("") + code);
        // The SDK error code is passed on with no message.
        onLoadFailed(code, null);
    }
}
