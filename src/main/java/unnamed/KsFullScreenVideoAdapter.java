/*
 * Loads and shows a Kuaishou full-screen video ad. loadAfterInit requests ads for the scene from
 * buildKsScene and keeps the first ad, recording its eCPM as the current price when positive, then
 * notifies the listener. On an SDK error or an empty result it moves on with loadNext and records
 * the failure. doShow turns the stored price back into a bid, installs a listener that forwards
 * playback events to adListener, and plays the ad in portrait.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告
 */
public class KsFullScreenVideoAdapter extends KsAdLoader {
    /**
     * Holds the first ad from the last successful load; doShow and getAdvertisersInformation both
     * read it.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams params, String posId) {
        super(context, adSource, config, adListener, params, posId);
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's concrete class by reflection and casts it to AdInfo.
        // This throws if no ad is loaded, if the field is absent or if the value is not an AdInfo.
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.a(""));
        field.setAccessible(true);
        return (AdInfo) field.get(fullScreenAd);
    }

    @Override
    public void loadAfterInit() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildKsScene(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.a("") + code + StringDecoder.a("") + msg);
                // The next source is tried before the failure is recorded.
                loadNext();
                loadFailStat(code + StringDecoder.a("") + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.a(""));
                // Only the first ad in the list is used; any further ads are ignored.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenAd = list.get(0);

                    // 设置广告 ECPM 价格
                    if (fullScreenAd.getECPM() > 0) {
                        // The SDK price is divided by 100, so 1250 becomes 12.5. Non-positive
                        // prices leave the current price unchanged.
                        setCurADSourceEcpmPrice(fullScreenAd.getECPM() / 100.0);
                    }

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null list, an empty list or a null first entry is handled the same way as
                    // a load error.
                    loadNext();
                    loadFailStat(StringDecoder.a(""));
                }
            }

            // The reported ad count is not used.
            @Override
            public void onRequestResult(int adNumber) {

            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // Shows only when an ad is loaded, the SDK still reports it as enabled and an activity is
        // given; otherwise nothing happens.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {

            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            //设置竞价价格
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                // Multiplies the stored price by 100 and truncates, so 12.506 becomes a bid of
                // 1250.
                fullScreenAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                    if (adListener != null) {
                        // Dismissing the page reports reward finish first, then close.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Playback errors are only logged and never reach the listener.
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.a("") + code + StringDecoder.a("") + extra);
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                    if (adListener != null) {
                        // The start of playback is what the listener sees as the ad being shown.
                        adListener.onAdShowed();
                    }
                }
            });

            fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
    }
}
