package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 爱奇艺加载器的基类：分层给的最长等待时间和加载失败的处理
 */
public abstract class BaseAdSourceAdapter extends AdLoader {

    /**
     * 广告源的广告位id
     */
    protected final String portionId;

    /**
     * 所在分层愿意等待的时间（毫秒），开始加载时从统计里取，未设置时为 -1
     */
    protected long bestWaiting = -1;

    public BaseAdSourceAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        portionId = positionId;
    }

    @Override
    public void load() {
        bestWaiting = mStatisticsAdBean.getStratifyBestWaiting();
        super.load();
    }

    /**
     * 平台错误码和说明拼成的失败信息
     */
    public String buildErrorMessage(int code, String message) {
        return message == null ? String.valueOf(code) : code + ": " + message;
    }

    /**
     * 加载失败：上报并交给下一个加载器
     */
    public void onLoadFailed(int code, String message) {
        loadFailStat(buildErrorMessage(code, message));
        loadNext();
    }

    /**
     * 同 {@link #onLoadFailed(int, String)}
     */
    public void notifyLoadFailed(int code, String message) {
        onLoadFailed(code, message);
    }

    /**
     * 同 {@link #onLoadFailed(int, String)}
     */
    public void loadFailed(int code, String message) {
        onLoadFailed(code, message);
    }
}
