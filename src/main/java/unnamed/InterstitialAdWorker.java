/*
 * Loads, shows and reports on one full-screen interstitial ad for this loader's position through
 * the UnifiedInterstitialAD SDK. onPriceReset starts the load. The SDK then calls back the
 * listener, which records the eCPM, marks the load as succeeded and forwards load, show, click,
 * video-finish and close events to adListener. A failed load falls through to loadNext and a
 * failure stat. The interstitialAD field is created by onPriceReset and then used by showing,
 * bidding notifications, destroy and the reflective read of advertiser data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class InterstitialAdWorker extends RewardAdLoader {
    private UnifiedInterstitialAD interstitialAD;

    public InterstitialAdWorker(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParam, String adUnionCode) {
        super(context, adPlatformConfig, positionConfigItem, adListener, adParam, adUnionCode);
    }

    @Override
    public void onPriceReset() {
        // A full-screen ad needs an Activity to be built, so without one the loader records a
        // failure and hands over to the next source instead of loading.
        if (activity == null) {
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context,
                    StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            // Returning here leaves interstitialAD null, so doShow, the bidding notifications and
            // destroy all do nothing for this loader.
            return;
        }

        UnifiedInterstitialADListener movieListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                reportLoss("", 0, 3);

                LogUtils.logi(null, StringDecoder.decode("") +
                    adError.getErrorMsg());
                // loadNext runs before the failure stat, so the next source starts loading even if
                // reporting fails.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));

                // The price must be updated before onAdLoaded fires, so listeners that compare
                // bids see this ad's eCPM.
                updatePriceFromResponse(interstitialAD.getECPM(), interstitialAD.getECPMLevel());

                // loadSucceed is set before adListener is told, so code reacting to onAdLoaded
                // sees the load as done.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after an ad is received, so video callbacks
                // are logged only for a loaded ad.
                interstitialAD
                    .setMediaListener(
                        new UnifiedInterstitialMediaListener() {
                            @Override
                            public void onVideoInit() {
                                LogUtils.logi(null, StringDecoder.decode(""));
                            }

                            @Override
                            public void onVideoLoading() {
                                LogUtils.logi(null, StringDecoder.decode(""));
                            }

                            @Override
                            public void onVideoReady(long l) {
                                LogUtils.logi(null, StringDecoder.decode("")
                                    + l);
                            }

                            @Override
                            public void onVideoStart() {
                                LogUtils.logi(null, StringDecoder.decode(""));
                            }

                            @Override
                            public void onVideoPause() {
                                LogUtils.logi(null, StringDecoder.decode(""));
                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtils.logi(null, StringDecoder.decode(""));
                                // Video completion is the only media event forwarded to
                                // adListener; all the others are only logged.
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                LogUtils.logi(null,
                                    StringDecoder.decode("") +
                                        (adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder
                                            .decode("") + adError
                                            .getErrorCode() : ""));
                            }

                            @Override
                            public void onVideoPageOpen() {
                                LogUtils.logi(null, StringDecoder.decode(""));
                            }

                            @Override
                            public void onVideoPageClose() {
                                LogUtils.logi(null, StringDecoder.decode(""));
                            }
                        });
            }

            @Override
            public void onADExposure() {

                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {

                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                // Closing is reported as a finished reward followed by a close, in that order, so
                // a listener can grant the reward before it tears down its UI.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        // With no bidding winner, the three-argument constructor is used; otherwise the winner's
        // source name is passed along with a null fourth argument.
        if (TextUtils.isEmpty(winnerSourceName)) {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, movieListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, movieListener, null, winnerSourceName);
        }
        // The load result arrives later through movieListener, not as a return value.
        interstitialAD.loadFullScreenAD();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true tells the base loader that this source supplies its own eCPM, which
        // onADReceive reads from the SDK.
        return true;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    // Reads the advertiser data out of the SDK's private fields by reflection.
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Each step reads one declared field of the object found in the step before, starting from
        // the class two levels above the ad's class. It needs interstitialAD to have been created
        // by onPriceReset. A missing field or method, or a null object along the chain, ends the
        // call with an exception, which the throws clause passes to the caller.
        Field firstField = (interstitialAD.getClass().getSuperclass().getSuperclass()).getDeclaredField(StringDecoder.decode(""));
        firstField.setAccessible(true);
        Object firstObject = firstField.get(interstitialAD);
        Field secondField = firstObject.getClass().getDeclaredField(StringDecoder.decode(""));
        secondField.setAccessible(true);
        Object secondObject = secondField.get(firstObject);
        Field thirdField = secondObject.getClass().getDeclaredField(StringDecoder.decode(""));
        thirdField.setAccessible(true);
        Object thirdObject = thirdField.get(secondObject);
        Field fourthField = thirdObject.getClass().getDeclaredField(StringDecoder.decode(""));
        fourthField.setAccessible(true);
        Object fourthObject = fourthField.get(thirdObject);
        // The final no-argument method is looked up on the superclass of the last object, and its
        // result is cast to JSONObject.
        Method method = (fourthObject.getClass().getSuperclass()).getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(fourthObject);
    }

    @Override
    public void doShow(Activity activity) {
        // Calling this before a load has created the ad does nothing.
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
    }

    @Override
    public void onBiddingLoss(String winnerSourceName, int winnerPrice) {
        if (interstitialAD != null) {
            LogUtils.logd(AD_LOG_TAG,
                StringDecoder.decode("") +
                    getSource().getSourceType() + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("") +
                    winnerSourceName + StringDecoder.decode("") +
                    winnerPrice);
            // The winning price and source name from the bid are passed to the SDK's loss
            // notification.
            interstitialAD.sendLossNotification(winnerPrice, 1, winnerSourceName);
        }
    }

    @Override
    public void onBiddingWinInternal() {
        if (interstitialAD != null) {
            // winEcpm is the price this source won with.
            interstitialAD.sendWinNotification(winEcpm);
        }

    }

    @Override
    public void destroy() {
        // The base class is torn down first, and the SDK ad is then released only if a load
        // created it.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }
}
