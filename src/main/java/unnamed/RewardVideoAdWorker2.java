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

public class RewardVideoAdWorker2 extends BaseAdWorker {

    private MBRewardVideoHandler rewardVideoHandler;

    public RewardVideoAdWorker2(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(context, sourceBean, positionConfigBean, adListener, adWorkerParams, adType);
    }

    // load
    @Override
    public void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adType);

        this.rewardVideoHandler = new MBRewardVideoHandler(context, portionId, portionId2);
        rewardVideoHandler.playVideoMute(2);
        rewardVideoHandler.setRewardPlus(true);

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
                RewardVideoAdWorker2.this.handleShowFail(-1, s);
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
            rewardVideoHandler.show(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if(rewardVideoHandler != null) {
            rewardVideoHandler.setRewardVideoListener(null);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    public static String getLogTagOnLoadSuccess(RewardVideoAdWorker2 worker2) {
        return worker2.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerForClickCheck(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static IAdListener getAdListenerOnClicked(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static IAdListener getAdListenerForCompleteCheck(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static IAdListener getAdListenerOnVideoFinish(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static void reportLoadFail(RewardVideoAdWorker2 worker2, String msg) {
        worker2.loadFailStat(msg);
    }

    public static void loadNextAd(RewardVideoAdWorker2 worker2) {
        worker2.loadNext();
    }

    public static String getLogTagOnLoadFail(RewardVideoAdWorker2 worker2) {
        return worker2.AD_LOG_TAG;
    }

    public static String getLogTagOnLoad(RewardVideoAdWorker2 worker2) {
        return worker2.AD_LOG_TAG;
    }

    public static void resetLoadTimeout(RewardVideoAdWorker2 worker2) {
        worker2.resetLoadAdTimeOutHandler();
    }

    public static IAdListener getAdListenerForLoadCheck(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static IAdListener getAdListenerOnLoaded(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static String getLogTagOnShow(RewardVideoAdWorker2 worker2) {
        return worker2.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerForShow(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static IAdListener getAdListenerOnShowed(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static String getLogTagOnClose(RewardVideoAdWorker2 worker2) {
        return worker2.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerForCloseCheck(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static String getLogTagOnComplete(RewardVideoAdWorker2 worker2) {
        return worker2.AD_LOG_TAG;
    }

    public static String getLogTagOnReward(RewardVideoAdWorker2 worker2) {
        return worker2.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerOnStimulate(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static IAdListener getAdListenerOnReward(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static String getLogTagOnSkip(RewardVideoAdWorker2 worker2) {
        return worker2.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerOnSkip(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static IAdListener getAdListenerOnClosed(RewardVideoAdWorker2 worker2) {
        return worker2.adListener;
    }

    public static String getLogTagNoListener(RewardVideoAdWorker2 worker2) {
        return worker2.AD_LOG_TAG;
    }
}
