/*
 * Loads and shows a rewarded video ad through the TTAdNative SDK and relays its events to
 * adListener. loadAfterInit requests the ad. On success it keeps the TTRewardVideoAd, wires a
 * download listener, builds the interaction listener and reports onAdLoaded; on error it logs,
 * calls loadNext and records the failure. doShow does nothing until a load has succeeded, and it
 * needs a non-null Activity. Playback callbacks log, forward to adListener when one is set, and
 * show or hide the floating tip of VideoAdFloatController.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoAdWorker extends AbstractAdWorker {


    /**
     * Null until onRewardVideoAdLoad runs. doShow checks it, but getAdvertisersInformation does
     * not, so that method must only be called after a successful load.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Built in the load callback and set on the ad there, then set again in doShow just before
     * showing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerInternalListener, AdWorkerParams params, String verticalId) {
        super(context, source, positionConfigItem, adWorkerInternalListener, params, verticalId);
    }


    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void doShow(Activity activity) {
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {

        // Reads a private field of the loaded ad object by reflection, using a field name from
        // StringDecoder. Any reflection failure propagates as a Throwable.
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(rewardVideoAd);

        // Invokes a no-argument declared method on that inner object and casts the result, so a
        // return value that is not a JSONObject fails with ClassCastException.
        Method declaredMethod = obj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) declaredMethod.invoke(obj);

    }

    @Override
    public void loadAfterInit() {
        // The anonymous listener receives the asynchronous load result for the slot built by
        // getAdSlot.
        getAdNative().loadRewardVideoAd(getAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code,  String message) {
                LogUtils.loge(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // loadNext is called before the failure is recorded, and the failure stat gets the
                // code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            // Cache notifications are ignored; the ad counts as ready as soon as
            // onRewardVideoAdLoad fires.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                rewardVideoAd = ttRewardVideoAd;
                // The media extra info goes to handleMediaExtraInfo before any listener is
                // attached.
                handleMediaExtraInfo(rewardVideoAd.getMediaExtraInfo());
                // Download events of the ad go to an AdDownloadListener bound to this worker.
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdWorker.this));

                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // The tip text comes from params when it is present; otherwise an empty
                        // string is shown.
                        VideoAdFloatController.getIns(application).showTip(RewardVideoAdWorker.this.params != null ? RewardVideoAdWorker.this.params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode(""));
                        // On close, onRewardFinish and then onAdClosed fire, whether or not the
                        // reward was verified.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // The tip is hidden on completion and on error, but not on close or skip.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        VideoAdFloatController.getIns(application).hideTip();
                        // A playback error is recorded as a show failure before the listener hears
                        // onAdShowFailed.
                        showFailStat(StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount,  String rewardName, int code, String message) {
                        // Only a verified reward triggers onStimulateSuccess. The amount, name,
                        // code and message are not used.
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        //发放奖励
                        if (adListener != null && rewardVerify) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            // Skips are forwarded without logging and without hiding the tip.
                            adListener.onSkippedVideo();
                        }
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                // onAdLoaded is reported only after the ad, its download listener and its
                // interaction listener are all in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
