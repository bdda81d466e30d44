package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Mintegral 加载器的基类：平台的两级广告位id和展示失败的处理
 */
public abstract class BaseAdWorker extends AdLoader {

    /**
     * 平台的 placement id：配置的广告位id
     */
    protected final String portionId;

    /**
     * 平台的 unit id：同一个配置的广告位id
     */
    protected final String portionId2;

    public BaseAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        portionId = positionId;
        portionId2 = positionId;
    }

    /**
     * 平台已回应、素材还在下载：记下这一刻，加载超时仍由加载器统一处理
     */
    public void resetLoadAdTimeOutHandler() {
        LogUtils.logi(AD_LOG_TAG, "ad info loaded, waiting for the material " + positionId);
    }

    /**
     * 展示失败：告诉监听（带错误信息的监听收到错误码和说明）
     */
    public void handleShowFail(int code, String message) {
        LogUtils.loge(AD_LOG_TAG, "show failed " + positionId + " " + code + ": " + message);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
        } else {
            adListener.onAdShowFailed();
        }
    }
}
