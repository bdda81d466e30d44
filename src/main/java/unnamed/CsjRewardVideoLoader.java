/*
 * Loads and shows a rewarded video through the TTRewardAd mediation API, on top of
 * BaseCsjMediationLoader. loadAfterInit creates the ad for positionId and builds one listener that
 * forwards show, click, close, video-complete, reward-verify and skip events to adListener. It
 * then hands the load to runLoadTask. loadRewardVideo requests a muted ad and reports onAdLoaded
 * only once the video is cached; on failure it records a stat and calls loadNext. doShow and the
 * listener depend on loadAfterInit having run first, because rewardAd and rewardAdListener are
 * only assigned there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

/**
 * 穿山甲激励视频加载器
 */
public class CsjRewardVideoLoader extends BaseCsjMediationLoader {
    public static final int TIMEOUT_MS = 1000 * 3;

    /**
     * Created in loadAfterInit and used by doShow, destroy and the listener; it stays null until
     * loading starts.
     */
    private TTRewardAd rewardAd;

    /**
     * Built before the load starts so that doShow can pass this same instance when the ad is
     * displayed.
     */
    private TTRewardedAdListener rewardAdListener;

    public CsjRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logTag);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check covers destroy being called before loadAfterInit has created the ad.
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Must only run after loadAfterInit, since both rewardAd and rewardAdListener are null
        // before it.
        rewardAd.showRewardAd(activity, rewardAdListener);
    }

    @Override
    public void loadAfterInit() {
        rewardAd = new TTRewardAd(context, positionId);

        // The load is not started directly but handed to the base class's runLoadTask, after the
        // listener below has been assigned.
        Runnable loadTask = () -> {
            loadRewardVideo();
        };

        rewardAdListener = new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The platform id and rit id are read when the ad is shown, so they describe the
                // network that served this impression.
                setAdNetworkInfo(rewardAd.getAdNetworkPlatformId(), rewardAd.getAdNetworkRitId
                        ());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // onRewardFinish is fired before onAdClosed, so listeners see the reward
                    // finish before the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoError() {
                // Video errors are only logged; adListener is not told.
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                //验证奖励
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Reward verification drives onStimulateSuccess, which is separate from
                // onVideoFinish in onVideoComplete.
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        };

        runLoadTask(loadTask);
    }

    private void loadRewardVideo() {
        float appVolume = 0;
        // The ad is requested muted, with the app volume passed as 0.
        TTVideoOption videoOption = new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(appVolume).build();
        rewardAd.loadRewardAd(buildAdSlot(videoOption), new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    // Loaded is reported only from onRewardVideoCached, not from
                    // onRewardVideoAdLoad, so the caller hears of the ad once the video is cached.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // The message joins the error code, message, third-party code and third-party
                // message, with decoded separators between them.
                String msg = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);

                loadFailStat(msg);
                // The failure stat is recorded first, then loadNext is called from the base class.
                loadNext();
            }
        });
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}
