package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 插屏加载器的基类：插屏要在页面上展示，记下所在的页面
 */
public abstract class BaseInterstitialWorker extends AdLoader {

    /**
     * 展示广告的页面，取不到时为 null
     */
    protected Activity hostActivity;

    public BaseInterstitialWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        hostActivity = ActivityUtils.getActivityByContext(context);
        if (hostActivity == null) {
            hostActivity = ActivityUtils.getTopActivity();
        }
    }
}
