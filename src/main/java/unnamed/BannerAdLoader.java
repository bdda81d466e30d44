/*
 * Loads a banner from the Baidu mobads SDK into the container given in the worker params and
 * passes the SDK's callbacks on to the shared ad listener. loadAfterInit builds the AdView,
 * registers the callbacks and attaches the view to a hidden container, and doShow later makes that
 * container visible. On failure the view is removed and the next source is tried, at most once per
 * loader because of the shared failure flag. destroy releases the base-class state and then the
 * AdView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 百度横幅广告加载器
 */
@Deprecated
public class BannerAdLoader extends AdLoader {

    /**
     * Created in loadAfterInit and left null when no container was given, which is why destroy
     * checks it.
     */
    private AdView adView;
    /**
     * Set by the first failure callback, so that repeated failures from the SDK record the failure
     * and call loadNext only once.
     */
    private final AtomicBoolean failHandled = new AtomicBoolean(false);

    public BannerAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener listener, AdWorkerParams adWorkerParams, String newAdId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, newAdId);
    }

    private void attachAdView() {
        // The container is hidden before the view is added, so the banner stays out of sight until
        // doShow runs.
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isSupportCache() {
        return false;
    }

    @Override
    public void loadAfterInit() {
        // Without a container there is nowhere to attach the view. Loading stops after a log entry
        // and a debug toast, and neither loadFailStat nor loadNext is called.
        if (params.getBannerContainer() == null) {
            String msg = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, msg);
            debugToast(msg);
            return;
        }

        adView = new AdView(context, positionId);
        // 设置监听器
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdShow(JSONObject info) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdReady(AdView adView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + reason);
                // getAndSet returns the old value, so only the first call sees false and goes on;
                // later calls return right after logging.
                if (failHandled.getAndSet(true)) {
                    return;
                }
                // 广告加载失败后移除此AdView并加载下一优先级广告
                params.getBannerContainer().removeView(adView);
                loadFailStat(reason);
                loadNext();
            }

            @Override
            public void onAdClick(JSONObject info) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(JSONObject info) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });

        attachAdView();
    }

    @Override
    public void doShow(Activity activity) {
        // 加载时隐藏了容器，这里需要放出来
        params.getBannerContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, and then the SDK view is released if it was ever created.
        super.destroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
