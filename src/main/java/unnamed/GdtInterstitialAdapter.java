/*
 * Loads an interstitial ad through UnifiedInterstitialAD and passes its callbacks on to the shared
 * IAdListener and the loader's failure and price reporting. Loading starts in onPriceReset, which
 * needs the inherited activity. Without it, the method hands over to the next source and records
 * the failure. On success, the price is taken from the ad's ECPM and loadSucceed is set. On
 * failure, a loss is reported and the chain moves on. doShow, destroy and the bidding callbacks
 * act only once an ad object exists. getAdvertisersInformation reaches a JSONObject through a
 * chain of reflective field reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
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

/**
 * 广点通插屏横幅广告请求器
 */
public class GdtInterstitialAdapter extends RewardAdLoader {

    /**
     * Null until onPriceReset builds it, so the show, destroy and bidding methods check for null
     * first.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void onPriceReset() {
        if (activity == null) {
            String errorMsg = StringDecoder.a("");
            LogUtils.logi(AD_LOG_TAG, errorMsg);
            // Moves on to the next ad source before the failure statistic is recorded.
            loadNext();
            loadFailStat(errorMsg);
            // The toast with the scene ad id appears only when the SDK runs in debug mode.
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.a("") + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() { //拉取广告成功
                LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                // The field is assigned before loadAD is called, so it holds the ad that fired
                // this callback.
                updatePriceFromResponse(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() { //素材加载完成
            }

            @Override
            public void onNoAD(AdError adError) { //拉取广告失败
                LogUtils.logi(AD_LOG_TAG, StringDecoder.a("") + adError.getErrorMsg());

                // 上报广告加载失败
                reportLoss("", 0, 3);

                //自动连接后面广告源
                loadNext();

                // The failure statistic joins the SDK error code and message into one string.
                loadFailStat(adError.getErrorCode() + StringDecoder.a("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() { //广告展示
                LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() { //广告被点击
                LogUtils.logi(AD_LOG_TAG, StringDecoder.a(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.a(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };

        // With no winner source name, the three-argument constructor is used. Otherwise the name
        // is passed, with null in the fourth slot.
        if (TextUtils.isEmpty(winnerSourceName)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, winnerSourceName);
        }

        // Starts the request; all results come back through the listener above.
        interstitialAd.loadAD();
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // getDeclaredField doesn't see inherited fields, so the lookup climbs two superclasses
        // first. A missing field, or a null at any step, throws and propagates through the throws
        // clause.
        Field mExpressADInfoField = interstitialAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.a(""));
        // Each field in the chain is made accessible before it is read, since declared fields may
        // be non-public.
        mExpressADInfoField.setAccessible(true);
        Object mExpressADInfo = mExpressADInfoField.get(interstitialAd);

        Field mNativeFullScreenVideoADDataField = mExpressADInfo.getClass().getDeclaredField(StringDecoder.a(""));
        mNativeFullScreenVideoADDataField.setAccessible(true);
        Object mNativeFullScreenVideoADData = mNativeFullScreenVideoADDataField.get(mExpressADInfo);

        Field mNativeFullScreenVideoAdDataField = mNativeFullScreenVideoADData.getClass().getDeclaredField(StringDecoder.a(""));
        mNativeFullScreenVideoAdDataField.setAccessible(true);
        Object mNativeFullScreenVideoAdData = mNativeFullScreenVideoAdDataField.get(mNativeFullScreenVideoADData);

        Field mObjectField = mNativeFullScreenVideoAdData.getClass().getDeclaredField(StringDecoder.a(""));
        mObjectField.setAccessible(true);
        Object mObject = mObjectField.get(mNativeFullScreenVideoAdData);

        // The method is looked up on the superclass of the last object. Its result is cast to
        // JSONObject, which throws ClassCastException if it returns anything else.
        Method method = mObject.getClass().getSuperclass().getDeclaredMethod(StringDecoder.a(""));
        JSONObject jsonObject = (JSONObject)method.invoke(mObject);

        return jsonObject;
    }

    @Override
    public void doShow(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true declares that this loader supplies an ECPM value for pricing.
        return true;
    }

    @Override
    public void onBiddingLoss(String winnerSourceName, int winnerEcpm) {
        if (interstitialAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.a("") + getSource().getSourceType() + StringDecoder.a("") + positionId + StringDecoder.a("") + winnerSourceName + StringDecoder.a("") + winnerEcpm);
            // Forwards the winner's ECPM, the fixed value 1 and the winner's name to the SDK.
            interstitialAd.sendLossNotification(winnerEcpm, 1, winnerSourceName);
        }
    }

    @Override
    public void onBiddingWinInternal() {
        if (interstitialAd != null) {
            // winEcpm is inherited state set before this internal hook runs.
            interstitialAd.sendWinNotification(winEcpm);
        }
    }
}
