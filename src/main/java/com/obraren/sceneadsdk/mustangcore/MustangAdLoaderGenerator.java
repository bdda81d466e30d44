/*
 * Picks an ad loader for one ad source and position. It reads the source type and the position's
 * ad type, falling back to defaults when either argument is null, and logs both under a tag built
 * from positionId. A source whose type does not match gets null back. Otherwise it passes every
 * argument unchanged to AdLoaderFactory.create and logs whether a loader came back.
 */
package com.obraren.sceneadsdk.mustangcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.AdLoaderFactory;
import unnamed.StringDecoder;

@Keep
public class MustangAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        // The empty default keeps the equalsIgnoreCase check below from dereferencing a null
        // source.
        String sourceType = "";
        if (source != null) {
            sourceType = source.getSourceType();
        }

        // -1 stands for a missing config item, and it is only used in the log lines.
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }

        // The positionId suffix keeps log lines from different positions apart.
        String AD_LOG_TAG = StringDecoder.decode("") + positionId;
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sourceType
                + StringDecoder.decode("") + adType);

        // Only Mustang sources are handled by this generator
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + sourceType
                    + StringDecoder.decode(""));
            // Returning null tells the caller that this generator does not handle the source.
            return null;
        }


        // The factory can return null. The else branch below logs adType for that case, and the
        // null is passed on to the caller.
        AdLoader statementAdLoader = AdLoaderFactory.create(
                context, source, positionConfigItem,
                adListener, adWorkerParams, positionId
        );

        if (statementAdLoader != null) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + statementAdLoader.getClass().getSimpleName());
        } else {
            LogUtils.logw(AD_LOG_TAG, StringDecoder.decode("") + adType +
                    StringDecoder.decode(""));
        }

        return statementAdLoader;
    }
}
