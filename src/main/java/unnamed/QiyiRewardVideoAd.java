/*
 * Adapter that loads a reward video through the SDK's ad client, keeps the loaded ad, and shows it
 * with a fresh AdInteractionListener. Load results go straight to adListener. Show, click, finish
 * and close events come back through the interaction listener's runnables. Those runnables reach
 * adListener and AD_LOG_TAG through the static getters, because the fields are not public members
 * of this class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class QiyiRewardVideoAd extends BaseAdSourceAdapter implements IQYNative.RewardVideoAdListener {

    /**
     * Assigned in onRewardVideoAdLoad and cleared in destroy; doShow does nothing while it is
     * null.
     */
    private IQyRewardVideoAd rewardVideoAd;

    public QiyiRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posCode) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, posCode);
    }

    // Accessors used by the interaction listener and its callbacks
    public static String getCompleteLogTag(QiyiRewardVideoAd ad) {
        return ad.AD_LOG_TAG;
    }

    public static String getClickLogTag(QiyiRewardVideoAd ad) {
        return ad.AD_LOG_TAG;
    }

    /**
     * Every IAdListener getter here returns the same adListener field, so each check-then-call
     * pair in the runnables refers to one object.
     */
    public static IAdListener getClickCheckListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static IAdListener getVideoCheckListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static IAdListener getVideoListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static String getErrorLogTag(QiyiRewardVideoAd ad) {
        return ad.AD_LOG_TAG;
    }

    public static IAdListener getShowFailedCheckListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static IAdListener getShowFailedListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static IAdListener getShowFailedFallbackListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static IAdListener getShowFailedCallListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static String getShowLogTag(QiyiRewardVideoAd ad) {
        return ad.AD_LOG_TAG;
    }

    public static IAdListener getShownCheckListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static IAdListener getShownListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static IAdListener getClickListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static String getCloseLogTag(QiyiRewardVideoAd ad) {
        return ad.AD_LOG_TAG;
    }

    public static IAdListener getCloseCheckListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static IAdListener getStimulateListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static IAdListener getRewardListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    public static IAdListener getCloseListener(QiyiRewardVideoAd ad) {
        return ad.adListener;
    }

    @Override
    public void loadAfterInit() {
        // The slot uses positionId as the code id, orientation value 1 as given, and sound on.
        QyAdSlot adSlot = QyAdSlot.newQyAwardAdSlot()
                .codeId(positionId)
                .rewardVideoAdOrientation(1)
                .isMute(false)
                .build();
        // Without an ad client, no load is started, and neither onError nor onAdLoaded is
        // reported.
        if (QySdk.getAdClient() != null) {
            QySdk.getAdClient().createAdNative(context).loadRewardVideoAd(adSlot, this);
        }
    }

    @Override
    public void doShow(Activity activity) {

        if (rewardVideoAd == null) {
            return;
        }

        // The listener is attached before the activity check, so it is in place even when the show
        // fails below.
        rewardVideoAd.setRewardVideoAdInteractionListener(new AdInteractionListener(this));
        // A null activity is reported as a show failure: an IAdListener2 gets ErrorInfo with code
        // -1, another listener gets onAdShowFailed(), and a null listener gets nothing.
        if (activity == null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, StringDecoder.decode("")));
            } else {
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }
            return;
        }
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void destroy() {
        // Releases the SDK ad and drops the reference, so a later doShow returns early.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        super.destroy();
    }

    @Override
    public void onError(int code) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + code);
        // The error code is passed on to notifyLoadFailed with no further detail.
        notifyLoadFailed(code, null);
    }

    @Override
    public void onRewardVideoAdLoad(IQyRewardVideoAd iQyRewardVideoAd) {
        // A null ad is treated as a load error with code -1.
        if (iQyRewardVideoAd == null) {
            onError(-1);
            return;
        }
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
        // Stored before onAdLoaded, so a listener that calls doShow from that callback finds the
        // ad ready.
        this.rewardVideoAd = iQyRewardVideoAd;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
