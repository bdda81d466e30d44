/*
 * Adapts the Sigmob Wind interstitial SDK to the base interstitial worker. loadAfterInit needs a
 * host activity; it builds a request for positionId, attaches a new listener to the SDK's shared
 * instance and starts loading. The listener passes SDK events to adListener and to the load and
 * show failure stats. doShow relies on the fields set by loadAfterInit, so a load must come first.
 * destroy drops the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class WindInterstitialWorker extends BaseInterstitialWorker {
    /**
     * Set only in loadAfterInit, so a non-null value means a load was started.
     */
    private WindInterstitialAd windAd;
    /**
     * Built from positionId; its placement id is used for the readiness check before showing.
     */
    private WindInterstitialAdRequest adRequest;
    /**
     * Kept so doShow can attach it to the shared instance again just before showing, so show
     * events reach this worker.
     */
    private WindInterstitialAdListener adCallback;

    public WindInterstitialWorker(Context context, AdSource adPlatformConfig
            , PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                  AdWorkerParams adWorkerParams, String sceneAdID) {
        super(context, adPlatformConfig, positionConfigItem, adListener,
                adWorkerParams, sceneAdID);
    }

    @Override
    public void destroy() {
        super.destroy();
        // After this, a later doShow would attach a null listener.
        adCallback = null;
    }

    @Override
    public void doShow(Activity activity) {
        try {
            // windAd is tested first, and adRequest is assigned right after it, so adRequest is
            // non-null here. If the ad is not ready, nothing is shown and nothing is reported.
            if (windAd != null && windAd.isReady(adRequest.getPlacementId())){
                windAd.setWindInterstitialAdListener(adCallback);
                windAd.show(hostActivity, adRequest);
            }
        } catch (Exception se) {
            se.printStackTrace();
        }
    }

    @Override
    public void loadAfterInit() {
        // Without a host activity the load fails at once. loadNext moves on to the next source,
        // the failure is recorded, and debug builds also show a toast.
        if (hostActivity == null) {
            String errMsg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, errMsg);
            loadNext();
            loadFailStat(errMsg);
            if(SceneAdSdk.getParams().isDebug()){
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        windAd = WindInterstitialAd.sharedInstance();
        adRequest = new WindInterstitialAdRequest(positionId, null, null);
        // This is the same shared instance as windAd; the listener and the load both go through
        // it.
        WindInterstitialAd ad = WindInterstitialAd.sharedInstance();
        adCallback = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdClicked(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The next source is requested before the error text is built and recorded.
                loadNext();
                String errStr = StringDecoder.decode("");
                if(error != null){
                    // The error text is the error code, a separator, then the error's toString.
                    errStr = error.getErrorCode()+StringDecoder.decode("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + errStr);
                loadFailStat(errStr);
            }

            @Override
            public void onInterstitialAdPlayStart(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String s) {
                String errStr = StringDecoder.decode("");
                if(error != null){
                    errStr = error.getErrorCode()+StringDecoder.decode("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + errStr);
                // A play error records a show failure but does not call loadNext.
                showFailStat(errStr);
            }

            @Override
            public void onInterstitialAdClosed(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // Closing reports reward finish and then close, whether or not play end was
                    // received.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                // Preload results are only logged and are not passed on to adListener.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        };

        ad.setWindInterstitialAdListener(
                adCallback);
        // The load result comes back through adCallback as load success or load error.
        ad.loadAd(hostActivity, adRequest);
    }


    @Override
    public boolean isVideo() {
        // This worker always reports itself as video.
        return true;
    }

}
