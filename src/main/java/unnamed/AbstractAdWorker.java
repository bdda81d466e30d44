package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;

/**
 * 穿山甲加载器的基类：广告请求对象和请求参数、广告的媒体附加信息、自渲染信息流的展示
 */
public abstract class AbstractAdWorker extends AdLoader {

    private TTAdNative adNative;
    private Map<String, Object> mediaExtraInfo;

    public AbstractAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * 穿山甲的广告请求对象
     */
    public TTAdNative getAdNative() {
        if (adNative == null) {
            adNative = new TTAdNative(context != null ? context : application);
        }
        return adNative;
    }

    /**
     * 同 {@link #getAdNative()}
     */
    public TTAdNative getTTAdNative() {
        return getAdNative();
    }

    /**
     * 本广告位的请求参数，素材尺寸取广告容器的尺寸，容器还没有尺寸时取屏幕尺寸
     */
    public AdSlot createAdSlot() {
        return newAdSlotBuilder().build();
    }

    /**
     * 同 {@link #createAdSlot()}
     */
    public AdSlot getAdSlot() {
        return createAdSlot();
    }

    /**
     * 信息流的请求参数
     *
     * @param supportDeepLink 是否支持直达链接
     */
    public AdSlot buildAdSlot(boolean supportDeepLink) {
        return newAdSlotBuilder().setSupportDeepLink(supportDeepLink).build();
    }

    private AdSlot.Builder newAdSlotBuilder() {
        int width = 0;
        int height = 0;
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container != null) {
            width = container.getWidth();
            height = container.getHeight();
        }
        if (width <= 0 || height <= 0) {
            width = ScreenUtils.getAppScreenWidth();
            height = ScreenUtils.getAppScreenHeight();
        }
        return new AdSlot.Builder()
                .setCodeId(positionId)
                .setImageAcceptedSize(width, height);
    }

    /**
     * 记下广告的媒体附加信息，作为本次广告的附加统计
     */
    public void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    /**
     * 同 {@link #setMediaExtraInfo(Map)}
     */
    public void updateMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        setMediaExtraInfo(mediaExtraInfo);
    }

    /**
     * 同 {@link #setMediaExtraInfo(Map)}
     */
    public void handleMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        setMediaExtraInfo(mediaExtraInfo);
    }

    @Override
    public Map<String, Object> getExtraStatistics() {
        return mediaExtraInfo;
    }

    /**
     * 平台的广告对象，没有时为 null
     */
    public Object getAdObject() {
        return null;
    }

    /**
     * 展示自渲染信息流：用页面的渲染器把广告数据放进广告容器，并注册点击
     */
    public void renderNativeView() {
        AdWorkerParams.ICusStyleRenderFactory renderFactory = params == null ? null : params.getCusStyleRenderFactory();
        if (nativeAdData == null || renderFactory == null || params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, "no native ad or render to show " + positionId);
            showFailStat("no native ad or render");
            adListener.onAdShowFailed();
            return;
        }
        INativeAdRender render = wrapperRender(renderFactory.getCusStyleRender(adStyle, context,
                params.getBannerContainer(), nativeAdData));
        render.setNativeData(nativeAdData);
        ViewGroup container = params.getBannerContainer();
        ViewGroup adView = render.getAdContainer();
        putInContainer(adView, container);
        nativeAdData.doRegister(adView, render.getClickView());
    }
}
