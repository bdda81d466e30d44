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
 * Klevin 加载器的基类：数字广告位id和展示失败的处理
 */
public abstract class BaseKlevinAdLoader extends AdLoader {

    public BaseKlevinAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Klevin 的广告位id是数字；不是数字时上报加载失败、交给下一个加载器并返回 0
     */
    public long getLongPositionId() {
        try {
            return Long.parseLong(positionId);
        } catch (NumberFormatException e) {
            loadFailStat("not a Klevin position id: " + positionId);
            loadNext();
            return 0;
        }
    }

    /**
     * 展示失败：上报并告诉监听
     */
    public void onFailedToShow(int code, String message) {
        LogUtils.loge(AD_LOG_TAG, "show failed " + positionId + " " + code + ": " + message);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
        } else {
            adListener.onAdShowFailed();
        }
    }
}
