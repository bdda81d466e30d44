/*
 * Loads a banner through the ad SDK's UnifiedBannerView and reports its lifecycle to the
 * IAdListener held by RewardAdLoader. onPriceReset creates the view and starts the load. The
 * view's callbacks forward receive, click, close and exposure events, and on the first failure
 * hand off to the next source through loadNext. Bidding results go back to the view as win or loss
 * notifications. doShow puts the view into the container from AdWorkerParams and arranges
 * destroy() for when the view is removed from that container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 广点通横幅封装类
 */
public class BannerAdWorker extends RewardAdLoader {
    /**
     * Set by the first onNoAD and never reset, so the loss report, loadNext and failure stat run
     * at most once per worker even if the failure callback repeats.
     */
    private boolean loadFailed;

    /**
     * banner广告对象
     */
    private UnifiedBannerView bannerView;

    public BannerAdWorker(Context context,
                          AdSource adSource,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener listener, AdWorkerParams params,
                          String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, params,
                sceneAdId);
    }

    @Override
    public void onPriceReset() {
        // Building the banner view needs an Activity; without one the worker logs, moves to the
        // next source, records the failure and, in debug builds only, shows a toast.
        if (null == activity) {
            final String message = StringDecoder.a("");
            LogUtils.logi(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.a("") + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedBannerADListener listener = new UnifiedBannerADListener() {

            @Override
            public void onADReceive() {
                // The view's ECPM and ECPM level feed the price before listeners learn the ad has
                // loaded.
                updatePriceFromResponse(bannerView.getECPM(), bannerView.getECPMLevel());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.a("") + adError.getErrorCode());
                if (!loadFailed) {
                    reportLoss("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.a("") + adError.getErrorMsg());
                    loadFailed = true;
                }
            }

            @Override
            public void onADClicked() {
                if (null == adListener) {
                    return;
                }

                adListener.onAdClicked();
            }

            @Override
            public void onADClosed() {
                if (null == adListener) {
                    return;
                }

                adListener.onAdClosed();
            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADExposure() {
                if (null == adListener) {
                    return;
                }

                adListener.onAdShowed();
            }
        };

        // With no winnerSourceName the short constructor is used; otherwise the name is passed
        // through with a null fourth argument.
        if (TextUtils.isEmpty(winnerSourceName)) {
            bannerView = new UnifiedBannerView(activity, positionId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, listener, null, winnerSourceName);
        }

        bannerView.setRefresh(0);
        bannerView.loadAD();
    }


    /**
     * 通过反射逐层取出横幅对象内部保存的广告主信息
     */
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        Field innerField = bannerView.getClass().getDeclaredField(StringDecoder.a(""));
        innerField.setAccessible(true);
        Object inner = innerField.get(bannerView);

        Field coreField = inner.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.a(""));
        coreField.setAccessible(true);
        Object core = coreField.get(inner);

        Field holderField = core.getClass().getDeclaredField(StringDecoder.a(""));
        holderField.setAccessible(true);
        Object holder = holderField.get(core);

        Field entryField = holder.getClass().getDeclaredField(StringDecoder.a(""));
        entryField.setAccessible(true);
        Object entry = entryField.get(holder);

        Field dataField = entry.getClass().getDeclaredField(StringDecoder.a(""));
        dataField.setAccessible(true);
        Object data = dataField.get(entry);

        Field mapField = data.getClass().getDeclaredField(StringDecoder.a(""));
        mapField.setAccessible(true);
        HashMap map = (HashMap) mapField.get(data);

        Object advertiser = map.get(StringDecoder.a(""));

        Method jsonMethod = advertiser.getClass().getDeclaredMethod(StringDecoder.a(""));

        JSONObject object = (JSONObject) jsonMethod.invoke(advertiser);
        return object;
    }

    @Override
    public void onBiddingLoss(String winSourceId, int winEcpm) {
        // Does nothing if no view was created; otherwise it passes the winning price, the constant
        // 1 and the winner's id to the view.
        if (null != bannerView) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.a("") + getSource().getSourceType() +
                    StringDecoder.a("") + positionId + StringDecoder.a("") + winSourceId + StringDecoder.a("") +
                    winEcpm);
            bannerView.sendLossNotification(winEcpm, 1, winSourceId);
        }
    }

    @Override
    public void onBiddingWinInternal() {
        if (null != bannerView) {
            // winEcpm comes from the superclass; no notification is sent if the view was never
            // built.
            bannerView.sendWinNotification(winEcpm);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void doShow(Activity activity) {
        // The activity argument is not used. The getParent check keeps a repeated show from adding
        // the same view twice, which Android rejects for a view that already has a parent.
        // Removing the view from the container triggers destroy().
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
                ViewRemovalWatcher.attachRemoveListener(params.getBannerContainer(), bannerView, () -> {
                    destroy();
                });
            }
        }
    }

    @Override
    public void destroy() {
        // The superclass cleanup runs first, then the view is destroyed if it exists.
        super.destroy();
        LogUtils.logi(null, StringDecoder.a(""));
        if (null != bannerView) {
            bannerView.destroy();
        }
    }
}
