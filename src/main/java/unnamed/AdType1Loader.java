package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.mustangcore.adloaders.BaseMustangLoader;

/**
 * 直投广告加载器：加载到的广告计划用页面的样式渲染器放进广告容器展示
 */
public class AdType1Loader extends BaseMustangLoader {

    public AdType1Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void doShow(Activity activity) {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        AdWorkerParams.ICusStyleRenderFactory renderFactory = params == null ? null : params.getCusStyleRenderFactory();
        if (nativeAdData == null || container == null || renderFactory == null) {
            LogUtils.loge(AD_LOG_TAG, "no ad data, container or render to show " + positionId);
            adListener.onAdShowFailed();
            return;
        }
        Context renderContext = activity != null ? activity : container.getContext();
        INativeAdRender render = wrapperRender(renderFactory.getCusStyleRender(adStyle, renderContext, container, nativeAdData));
        if (render == null || render.getAdContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, "render gave no view for " + positionId);
            adListener.onAdShowFailed();
            return;
        }
        render.setNativeData(nativeAdData);
        ViewGroup adView = render.getAdContainer();
        putInContainer(adView, container);
        nativeAdData.doRegister(adView, render.getClickView());
        adListener.onAdShowed();
    }
}
