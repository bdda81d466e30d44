/*
 * Loads an ad plan from the Mustang API and turns it into native ad data. loadAfterInit requests a
 * plan using the source's app id and positionId. On success, statistics are attached, nativeAdData
 * is built around a listener proxy, loadSucceed is set, the listener is told, and the plan is
 * stored. On error, the next loader runs and the failure is recorded. The proxy sends the first
 * click and the first show of the stored plan back to the API, and the adClicked and adShowed
 * flags guard each report.
 */
package com.obraren.sceneadsdk.mustangcore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.mustangcore.MustangSource;

import java.util.Map;

import unnamed.AdPlanCallback;
import unnamed.AdSourceTypeHelper;
import unnamed.MustangAdResponse;
import unnamed.MustangApi;
import unnamed.MustangApiFactory;
import unnamed.MustangNativeAdData;
import unnamed.StringDecoder;

public abstract class BaseMustangLoader extends AdLoader {

    public AdPlanDto adPlan;
    public boolean adShowed;
    public boolean adClicked;
    private Map<String, Object> extraStatistics;

    public BaseMustangLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    /**
     * A single proxy per loader is passed as both listener arguments of MustangNativeAdData, so
     * both routes share the same first-show and first-click flags.
     */
    public AdListenerProxy adListenerProxy = new AdListenerProxy();

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceTypeHelper.getAdSourceType(this);
    }

    @Override
    public Map<String, Object> getExtraStatistics() {
        return extraStatistics;
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
        // Precondition: the source must be a MustangSource, or this cast throws
        // ClassCastException.
        String mustangAppId = ((MustangSource) getSource()).getMustangAppId();
        getMustangApi().loadAd(mustangAppId, positionId, new AdPlanCallback<MustangAdResponse>() {
            @Override
            public void onPlanLoaded(MustangAdResponse adResponse, AdPlanDto adPlanDto) {
                LogUtils.logi(BaseMustangLoader.this.AD_LOG_TAG, StringDecoder.decode(""));
                BaseMustangLoader.this.onPlanLoaded(adResponse, adPlanDto);
                BaseMustangLoader.this.adPlan = adPlanDto;
                // A style of 0 is treated as unset, so the loader keeps its current adStyle.
                if (adPlanDto.getAdStyle() != 0) {
                    BaseMustangLoader.this.adStyle = adPlanDto.getAdStyle();
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.loge(BaseMustangLoader.this.AD_LOG_TAG, StringDecoder.decode("") + error);
                // On failure, the chain moves on to the next loader, and the error text is also
                // recorded as a load failure.
                BaseMustangLoader.this.loadNext();
                BaseMustangLoader.this.loadFailStat(error);
            }
        });
    }

    public MustangApi getMustangApi() {
        // The API is fetched through the factory on every call, using the application context.
        return MustangApiFactory.getInstance(application).getApi();
    }

    private void onPlanLoaded(MustangAdResponse adResponse, AdPlanDto adPlanDto) {
        // Statistics are attached before the native data is built and before the listener hears of
        // the load.
        applyStatistics(adPlanDto);
        nativeAdData = new MustangNativeAdData(adResponse, adListenerProxy, adListenerProxy);
        loadSucceed = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Copies the plan's promotion eCPM into this loader's statistics bean and links that bean to
     * the plan. A null plan leaves the bean untouched.
     */
    public void applyStatistics(AdPlanDto adPlanDto) {
        if (adPlanDto != null) {
            mStatisticsAdBean.setPromotionPrdEcpm(adPlanDto.getPromotionPrdEcpm());
            adPlanDto.setStatisticsAdBean(mStatisticsAdBean);
        }
    }

    // Reports the first click and the first show of the loaded plan
    public class AdListenerProxy extends SimpleAdListener {

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            if (!adClicked && adPlan != null) {
                final String materialId = adPlan.getMaterialId();
                final String creativeId = adPlan.getCreativeId();
                String mustangAppId = ((MustangSource) getSource()).getMustangAppId();
                MustangApi mustangApi = getMustangApi();
                mustangApi.reportClick(mustangAppId, positionId, creativeId, materialId);
            }
            // The flag is set whether or not a report was sent, so only the very first click can
            // ever report. For example, if the first click arrives while adPlan is null, a later
            // click still sends nothing.
            adClicked = true;
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            if (!adShowed && adPlan != null) {
                final String materialId = adPlan.getMaterialId();
                final String creativeId = adPlan.getCreativeId();
                String mustangAppId = ((MustangSource) getSource()).getMustangAppId();
                MustangApi mustangApi = getMustangApi();
                mustangApi.reportShow(mustangAppId, positionId, creativeId, materialId);
            }
            // Same rule as clicks: only the first show can report, and only if adPlan is set by
            // then.
            adShowed = true;
        }
    }
}
