package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.mustangcore.MustangAdLoaderGenerator;

import java.util.Collections;
import java.util.List;

/**
 * 聚合广告组件的加载器工厂：依次询问各组件的加载器生成器
 */
public class AdComponentLoaderFactory {

    private static final List<IAdComponentLoaderGenerator> GENERATORS =
            Collections.<IAdComponentLoaderGenerator>singletonList(new MustangAdLoaderGenerator());

    private AdComponentLoaderFactory() {
    }

    /**
     * @return 能处理该广告源的组件创建的加载器，没有组件能处理时为 null
     */
    public static AdLoader createLoader(Context context, AdSource source,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        for (IAdComponentLoaderGenerator generator : GENERATORS) {
            AdLoader loader = generator.createLoader(context, source, positionConfigItem, listener,
                    adWorkerParams, sceneAdId);
            if (loader != null) {
                return loader;
            }
        }
        return null;
    }
}
