/*
 * Adapts a CSJ-mediation full-screen video ad to the scene ad SDK's loader flow. loadAfterInit()
 * comes first: without an activity it logs, records a load failure and calls loadNext(). Otherwise
 * it creates the TTFullVideoAd for positionId, builds the show-time listener and passes
 * executeLoad a runnable that calls loadFullVideoAd(). A successful load reports onAdLoaded, and a
 * failed load records an error string and calls loadNext(). doShow() plays the ad with the stored
 * listener, which forwards click, close, show, skip and completion events to the IAdListener, and
 * destroy() releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

public class FullVideoAdLoader extends BaseCsjMediationLoader {
    /**
     * Created in loadAfterInit, so loadFullVideoAd and doShow need loadAfterInit to have run with
     * a non-null activity.
     */
    private TTFullVideoAd fullVideoAd;
    private TTFullVideoAdListener fullVideoAdListener;

    public FullVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    private void loadFullVideoAd() {
        this.fullVideoAd.loadFullAd(buildAdSlot(getLoadSettings()), new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                LogUtils.logi(FullVideoAdLoader.this.AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullVideoCached() {
                LogUtils.logi(FullVideoAdLoader.this.AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // Joins the mediation error code and message with the third-party network's code
                // and message, so the logged and reported text covers both layers.
                StringBuilder sb = new StringBuilder();
                sb.append(adError.code);
                sb.append(StringDecoder.decode(""));
                sb.append(adError.message);
                sb.append(StringDecoder.decode(""));
                sb.append(adError.thirdSdkErrorCode);
                sb.append(StringDecoder.decode(""));
                sb.append(adError.thirdSdkErrorMessage);
                String sb2 = sb.toString();
                LogUtils.loge(FullVideoAdLoader.this.AD_LOG_TAG, StringDecoder.decode("") + sb2);
                // The failure text is recorded before loadNext() hands control back to the base
                // loader.
                loadFailStat(sb2);
                loadNext();
            }
        });
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the null check covers loaders whose loadAfterInit returned
        // before creating the ad.
        super.destroy();
        TTFullVideoAd tTFullVideoAd = this.fullVideoAd;
        if (tTFullVideoAd != null) {
            tTFullVideoAd.destroy();
        }
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void doShow(Activity activity) {
        this.fullVideoAd.showFullAd(activity, this.fullVideoAdListener);
    }

    @Override
    public void loadAfterInit() {
        // A TTFullVideoAd is constructed with an Activity, so without one the load is abandoned
        // here.
        if (this.activity == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(sceneAdId);
            sb.append(StringDecoder.decode(""));
            String sb2 = sb.toString();
            LogUtils.logi(AD_LOG_TAG, sb2);
            loadNext();
            loadFailStat(sb2);
            // Only in debug mode is the message also shown as a toast; duration 0 is
            // Toast.LENGTH_SHORT.
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, sb2, 0).show();
            }
            return;
        }
        this.fullVideoAd = new TTFullVideoAd(this.activity, positionId);
        // The load is wrapped in a runnable so that the base class's executeLoad decides when it
        // runs.
        Runnable r = () -> {
            FullVideoAdLoader.this.loadFullVideoAd();
        };
        // Built before the load starts and kept in a field, because doShow passes it to showFullAd
        // later.
        this.fullVideoAdListener = new TTFullVideoAdListener() {
            @Override
            public void onFullVideoAdClick() {
                LogUtils.logi(FullVideoAdLoader.this.AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                LogUtils.logi(FullVideoAdLoader.this.AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                    // Every close is also reported as onRewardFinish, right after onAdClosed.
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onFullVideoAdShow() {
                LogUtils.logi(FullVideoAdLoader.this.AD_LOG_TAG, StringDecoder.decode(""));
                // Records which network and placement served the ad, read from the mediation ad at
                // show time.
                setShownAdNetwork(fullVideoAd.getAdNetworkPlatformId(), fullVideoAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(FullVideoAdLoader.this.AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logi(FullVideoAdLoader.this.AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoError() {
                // Video errors are only logged; no IAdListener callback is made.
                LogUtils.loge(FullVideoAdLoader.this.AD_LOG_TAG, StringDecoder.decode(""));
            }
        };
        executeLoad(r);
    }
}
