package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 自建广告组件的加载器工厂：依次询问 SDK 自带的加载器工厂，都不处理该广告源与广告类型时为 null
 */
public final class CustomAdLoaderFactory {

    private CustomAdLoaderFactory() {
    }

    public static AdLoader createLoader(Context context, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        AdLoader adLoader = GdtAdLoaderFactory.createLoader(context, adSource, positionConfigItem, listener,
                adWorkerParams, sceneAdId);
        if (adLoader != null) {
            return adLoader;
        }
        return MustangAdLoaderFactory.create(context, adSource, positionConfigItem, listener, adWorkerParams, sceneAdId);
    }
}
