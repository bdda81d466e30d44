/*
 * Loads and shows one splash ad from the ad SDK as a bidding-aware RewardAdLoader. onPriceReset
 * builds the SDK listener and issues a fetch-only request; the loaded callback records the
 * returned price and sets adLoaded, and doShow later renders into the banner container from
 * params. adLoaded decides whether an onNoAD failure is reported as a show failure or as a load
 * failure that moves on to the next source. Bidding outcomes are forwarded to the SDK through the
 * win and loss notifications.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 广点通开屏广告加载器
 */
public class SplashAdWrapper extends RewardAdLoader {

    /**
     * 倒计时即将结束的回调是否已经通知过
     */
    private boolean videoFinished;

    /**
     * 广点通开屏广告
     */
    private SplashAD splashAd;

    /**
     * 广告是否加载成功
     */
    private boolean adLoaded;

    public SplashAdWrapper(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig,
                           IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, source, positionConfig, adListener, params, positionId);
    }

    /**
     * Loading starts here rather than in doShow: fetchAdOnly requests the ad without displaying
     * it.
     */
    @Override
    public void onPriceReset() {
        SplashADListener splashADListener = new SplashADListener() {

            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADLoaded(long arg0) {
                // The price is recorded before onAdLoaded so listeners that read it see the new
                // value.
                updatePriceFromResponse(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADPresent() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // onVideoFinish fires once, on the first tick at or under 900 ms. Example: ticks
                // of 1800, 900 and 0 fire it at 900 and the 0 tick is skipped by videoFinished.
                // With no listener the flag stays unset, so a tick arriving after a listener is
                // set can still fire.
                if (millisUntilFinished <= 900) {
                    if (adListener == null) {
                        return;
                    }
                    if (videoFinished) {
                        return;
                    }

                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + millisUntilFinished);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // Defaults of 500 and an empty message are used when the SDK passes a null error.
                int errorCode = 500;
                String errorMsg = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMsg = error.getErrorMsg();
                }

                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMsg);
                loadSucceed = false;

                // After a successful load the failure belongs to showing; before it, the bid is
                // reported lost with reason 3, the load failure is recorded and loadNext tries the
                // next source.
                if (adLoaded) {
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                    showFailStat(errorCode + StringDecoder.decode("") + errorMsg);
                } else {
                    // 广告加载失败，上报竞价失败
                    reportLoss("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode("") + errorMsg);
                    loadNext();
                }
            }
        };
        // A non-empty winnerSourceName selects the longer SDK constructor that also receives that
        // name.
        if (TextUtils.isEmpty(winnerSourceName)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, null, null, winnerSourceName);
        }
        splashAd.fetchAdOnly();
    }

    @Override
    public void doShow(Activity activity) {
        showSplashAd(activity);
    }

    /**
     * 显示开屏广告
     */
    private void showSplashAd(Activity activity) {
        // containerReady is evaluated first so the short-circuit keeps isAttachedToWindow from
        // being called on a null container; the ad is shown only if the container is attached and
        // the activity is present and not finishing.
        boolean containerReady = (params != null && params.getBannerContainer() != null);
        boolean isActivityReady = (activity != null && !activity.isFinishing());
        boolean canShow = (containerReady && params.getBannerContainer().isAttachedToWindow() && isActivityReady);
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + canShow);
        if (canShow) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            LogUtils.loge(null, StringDecoder.decode(""));
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            showFailStat(StringDecoder.decode(""));
        }
    }

    /**
     * Walks four private fields, starting from the declared fields of the SDK ad's grandparent
     * class, then invokes a no-argument method declared on the last object's superclass and casts
     * its result to JSONObject. Any field or method that is missing, or a null step, throws and is
     * propagated to the caller.
     */
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        Field field1 = splashAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field1.setAccessible(true);
        Object obj1 = field1.get(splashAd);
        Field field2 = obj1.getClass().getDeclaredField(StringDecoder.decode(""));
        field2.setAccessible(true);
        Object obj2 = field2.get(obj1);
        Field field3 = obj2.getClass().getDeclaredField(StringDecoder.decode(""));
        field3.setAccessible(true);
        Object obj3 = field3.get(obj2);
        Field field4 = obj3.getClass().getDeclaredField(StringDecoder.decode(""));
        field4.setAccessible(true);
        Object obj4 = field4.get(obj3);
        Method m = obj4.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) m.invoke(obj4);
    }

    @Override
    public void onBiddingLoss(String winECPM,int bidFailReason) {
        if (splashAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")+ getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winECPM + StringDecoder.decode("") + bidFailReason);
            splashAd.sendLossNotification(bidFailReason, 1, winECPM);
        }
    }

    @Override
    public void onBiddingWinInternal() {
        if (splashAd != null) {
            splashAd.sendWinNotification(winEcpm);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
