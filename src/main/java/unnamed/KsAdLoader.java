/*
 * Abstract ad loader for the kwad SDK. It copies advertiser details from the SDK's AdInfo into the
 * shared statistics bean and builds a KsScene for the position, with reward-callback extra data
 * attached. Subclasses supply the rest of the loading behaviour.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class KsAdLoader extends AdLoader {
    public KsAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    @Override
    public void setAdvertisersEvent() {
        AdInfo adInfo;
        // Both the lookup and the cast are guarded. Any throwable, including a ClassCastException,
        // is logged and the bean is left unchanged, and a null result also returns early.
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }
        AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
        if (adBaseInfo != null) {
            // When an app name is present, the developer and package name are recorded with it.
            // Otherwise productName is stored as the app name, and developer and package are not
            // set.
            if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            // The description is set whenever base info exists, whichever name branch ran.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
    public KsScene buildKsScene() {
        // positionId must be a numeric string. Otherwise Long.parseLong throws
        // NumberFormatException, which is not caught here.
        KsScene.Builder ksBuilder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> extraData = new HashMap<>();
        // The reward-callback user id and extra data from the base loader go into one map under
        // two keys.
        extraData.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        extraData.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        ksBuilder.rewardCallbackExtraData(extraData);
        return ksBuilder.build();
    }
}
