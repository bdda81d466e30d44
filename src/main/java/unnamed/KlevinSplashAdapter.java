/*
 * Loads a splash ad with SplashAd.load, waiting up to LOAD_TIMEOUT_MS for one ad. The ad is stored
 * on success; an error or timeout records a failure and moves to the next source. doShow attaches
 * a display listener and shows the stored ad. A skip and a close are merged so that
 * adListener.onAdClosed fires at most once. destroy detaches the listener and drops the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Klevin 开屏广告
 */
public class KlevinSplashAdapter extends BaseKlevinAdLoader {

    private SplashAd splashAd;

    /**
     * 15 * 1000 = 15000 milliseconds, passed as the request's wait time.
     */
    private static final int LOAD_TIMEOUT_MS = 15 * 1000;

    public KlevinSplashAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAfterInit() {

        long posId = getLongPositionId();
        // A position id of 0 ends loading with no request and no listener call.
        if (posId == 0) {
            return;
        }

        SplashAdRequest splashAdRequest = new SplashAdRequest.Builder()
                .setWaitTime(LOAD_TIMEOUT_MS)
                .setAdCount(1)
                .setPosId(posId).build();
        SplashAd.load(splashAdRequest, new SplashAd.SplashAdLoadListener() {
            @Override
            public void onAdLoaded(SplashAd splashAd) {
                // 开屏广告加载成功
                LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                // The qualified this assigns the outer field, which the callback parameter of the
                // same name shadows.
                KlevinSplashAdapter.this.splashAd = splashAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadError(int i, String s) {
                // 开屏广告加载失败, Error:code + msg
                String errMsg = i + StringDecoder.a("") + s;
                loadFailStat(errMsg);
                LogUtils.loge(AD_LOG_TAG, StringDecoder.a("") + errMsg);
                // The failure is recorded and logged before the next source is tried.
                loadNext();
            }

            @Override
            public void onTimeOut() {
                // 请求广告超时
                String errMsg = StringDecoder.a("");
                loadFailStat(errMsg);
                LogUtils.loge(AD_LOG_TAG, errMsg);
                loadNext();
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // Nothing happens if no ad has loaded or destroy has cleared it.
        if (splashAd == null) {
            return;
        }
        splashAd.setListener(new SplashAd.SplashAdListener() {

            // Each listener instance has its own flag, so a skip followed by a close reports only
            // one closing.
            private boolean callbackClosed = false;

            @Override
            public void onAdShow() {
                // 开屏广告展示
                LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClick() {
                // 开屏广告点击
                LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdSkip() {
                // 开屏广告跳过
                LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                if (adListener != null && !callbackClosed) {
                    callbackClosed = true;
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClosed() {
                // 开屏广告关闭
                LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                if (adListener != null && !callbackClosed) {
                    callbackClosed = true;
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdError(int i, String s) {
                // Show-time errors go to the inherited onFailedToShow with the SDK's code and
                // message.
                onFailedToShow(i, s);
            }
        });
        splashAd.show();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            // The listener is cleared before the reference is dropped, so the ad no longer calls
            // back into this loader.
            splashAd.setListener(null);
            splashAd = null;
        }
    }
}
