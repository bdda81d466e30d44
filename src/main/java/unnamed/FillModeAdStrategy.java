package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 预加载（填充缓存）时的竞价组：组内竞价的胜者放入缓存池
 */
public class FillModeAdStrategy extends BiddingStratifyGroup {

    public FillModeAdStrategy(AdGroupParams params) {
        super(params);
        this.sceneName = params.getGroupName();
    }

    /**
     * 组内胜者放入缓存池；父分组的胜者已由父分组放入
     */
    @Override
    public void biddingCompare(AdLoader newLoader, AdLoader compareSrc) {
        LogUtils.logi(cacheTag, sceneName + " cache bidding winner " + newLoader.getPositionId(), isFinished);
        putToPool(cacheKey, newLoader);
    }

    /**
     * 展示竞价结果的胜者
     */
    @Override
    public void show2(Activity activity, int type) {
        AdLoader winner = getWinner();
        if (winner == null) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        winner.toEntity(context, adWorker, workerParams, listener).show(activity, type);
    }
}
