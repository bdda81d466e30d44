/*
 * Adapts the MBridge reward-video SDK to the base ad worker. loadAfterInit builds a handler,
 * configures it and registers a listener that turns SDK callbacks into IAdListener events before
 * starting the load. doShow plays the loaded ad with reward-callback user data, and destroy
 * detaches the listener. A failed load hands off to the next source through loadNext and records
 * the failure. The static methods at the end each return or forward one inherited member of a
 * given worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.net.URLEncoder;

public class MBridgeRewardVideoAdWorker extends BaseAdWorker {

    /**
     * Null until loadAfterInit runs; doShow and destroy check it for that reason.
     */
    private MBRewardVideoHandler rewardVideoHandler;

    public MBridgeRewardVideoAdWorker(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(context, sourceBean, positionConfigBean, adListener, adWorkerParams, adType);
    }

    // load
    @Override
    public void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adType);

        // Built from the inherited portionId and portionId2 on every load, replacing any earlier
        // handler.
        this.rewardVideoHandler = new MBRewardVideoHandler(context, portionId, portionId2);
        rewardVideoHandler.playVideoMute(2);
        rewardVideoHandler.setRewardPlus(true);

        // The listener must be registered before load() so that no load callback is missed.
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + s);
                loadNext();
                loadFailStat(s);
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                // Show failures are reported with code -1 and the SDK's message.
                MBridgeRewardVideoAdWorker.this.handleShowFail(-1, s);
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if(adListener != null) {
                    if (rewardInfo.isCompleteView()) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onStimulateSuccess();
                        adListener.onRewardFinish();
                    } else {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onSkippedVideo();
                    }
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    adListener.onAdClosed();
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                // Logged with a null tag, unlike the other callbacks, which use AD_LOG_TAG.
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        rewardVideoHandler.load();
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void doShow(Activity activity) {
        if(rewardVideoHandler != null) {
            // Only the extra data is URL-encoded; the single-argument encode uses the platform
            // default charset.
            rewardVideoHandler.show(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }
    }

    @Override
    public void destroy() {
        // Clearing the listener after the base teardown stops the handler from holding this
        // worker's adListener.
        super.destroy();
        if(rewardVideoHandler != null) {
            rewardVideoHandler.setRewardVideoListener(null);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * The helpers from here on each return AD_LOG_TAG or adListener from the given worker; several
     * names return the very same field.
     */
    public static String getLogTagOnLoadSuccess(MBridgeRewardVideoAdWorker worker) {
        return worker.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerForClickCheck(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    public static IAdListener getAdListenerOnClicked(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    public static IAdListener getAdListenerForCompleteCheck(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    public static IAdListener getAdListenerOnVideoFinish(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    /**
     * Forwards to loadFailStat, as the load-failure callback does.
     */
    public static void reportLoadFail(MBridgeRewardVideoAdWorker worker, String msg) {
        worker.loadFailStat(msg);
    }

    /**
     * Forwards to loadNext, the same hand-off made on a failed video load.
     */
    public static void loadNextAd(MBridgeRewardVideoAdWorker worker) {
        worker.loadNext();
    }

    public static String getLogTagOnLoadFail(MBridgeRewardVideoAdWorker worker) {
        return worker.AD_LOG_TAG;
    }

    public static String getLogTagOnLoad(MBridgeRewardVideoAdWorker worker) {
        return worker.AD_LOG_TAG;
    }

    /**
     * Forwards to resetLoadAdTimeOutHandler, as onLoadSuccess does.
     */
    public static void resetLoadTimeout(MBridgeRewardVideoAdWorker worker) {
        worker.resetLoadAdTimeOutHandler();
    }

    public static IAdListener getAdListenerForLoadCheck(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    public static IAdListener getAdListenerOnLoaded(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    public static String getLogTagOnShow(MBridgeRewardVideoAdWorker worker) {
        return worker.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerForShow(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    public static IAdListener getAdListenerOnShowed(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    public static String getLogTagOnClose(MBridgeRewardVideoAdWorker worker) {
        return worker.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerForCloseCheck(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    public static String getLogTagOnComplete(MBridgeRewardVideoAdWorker worker) {
        return worker.AD_LOG_TAG;
    }

    public static String getLogTagOnReward(MBridgeRewardVideoAdWorker worker) {
        return worker.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerOnStimulate(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    public static IAdListener getAdListenerOnReward(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    public static String getLogTagOnSkip(MBridgeRewardVideoAdWorker worker) {
        return worker.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerOnSkip(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    public static IAdListener getAdListenerOnClosed(MBridgeRewardVideoAdWorker worker) {
        return worker.adListener;
    }

    /**
     * Returns the same AD_LOG_TAG as the other log-tag helpers.
     */
    public static String getLogTagNoListener(MBridgeRewardVideoAdWorker worker) {
        return worker.AD_LOG_TAG;
    }
}
