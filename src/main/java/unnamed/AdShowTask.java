/*
 * Shows the ad for a task and reports failure when it cannot. show2 takes the current loader and,
 * in the normal case, has that loader build an entity that does the display. When the loader comes
 * from a cache or pool and isHasTransferShow is true, show2 swaps it for a loader from a pool and
 * runs again. If there is no loader, or no pool replacement, it clears showing and calls
 * onAdShowFailed on adListener. biddingCompare moves a child loader out of its parent group into
 * the chain headed by firstLoader.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * @Description: 广告展示任务
 */

public class AdShowTask extends BaseAdShowTask {
    public AdShowTask(AdTaskConfig adTaskConfig) {
        super(adTaskConfig);

        // logPrefix is built once here from positionId, the task type and taskId, so the super
        // constructor must have set positionId and taskId before this line runs.
        logPrefix = StringDecoder.decode("") + positionId + StringDecoder.decode("") + adTaskConfig.getTaskType() + StringDecoder.decode("") + taskId + StringDecoder.decode("");
    }

    @Override
    public void show2(Activity activity, int requestType) {
        LogUtils.logi(logTag, logPrefix + StringDecoder.decode(""), showLog);

        AdLoader adLoader = getCurrentAdLoader();
        if (adLoader != null) {
            LogUtils.logi(logTag, logPrefix + StringDecoder.decode(""), showLog);
            // A loader that passes this test is not shown itself. It is replaced by one from the
            // pool chosen by isHighEcpmPoolCache: the high-eCPM pool when that flag is true, the
            // other pool otherwise.
            if ((adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache()) && adLoader.isHasTransferShow()) {
                LogUtils.logi(logTag, logPrefix + StringDecoder.decode("") + adLoader.getPositionId(), showLog);
                AdLoader poolAdLoader = getPoolAdLoader(adLoader.isHighEcpmPoolCache());
                if (poolAdLoader != null) {
                    LogUtils.logi(logTag, logPrefix + StringDecoder.decode("") + poolAdLoader.getPositionId(), showLog);
                    // The old loader is removed and the pool loader added before the recursive
                    // call, so that call works on the set after the swap. It recurses again if the
                    // new loader also passes the test above.
                    removeAdLoader(adLoader);

                    addAdLoader(poolAdLoader);

                    show2(activity, requestType);
                } else {
                    LogUtils.logi(logTag, logPrefix + StringDecoder.decode(""), showLog);
                    // On the failure path, showing is cleared and a fail stat is recorded on the
                    // loader that could not be replaced. The listener is then copied into a local
                    // before the null check.
                    showing = false;

                    adLoader.showFailStat(StringDecoder.decode(""));

                    //展示失败回调
                    IAdListener listener = adListener;
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
            } else {
                // Normal path: the entity is built with this task's context, worker, params and
                // listener, and that entity shows the ad.
                adLoader.toEntity(context, getAdWorker(), workerParams, adListener)
                        .show(activity, requestType);
            }
        } else {
            LogUtils.logi(logTag, logPrefix + StringDecoder.decode(""), showLog);
            showing = false;
            //展示失败回调
            IAdListener listener = adListener;
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }
    }

    @Override
    public void biddingCompare(AdLoader parentAdLoader, AdLoader childAdLoader) {
        if (childAdLoader != null) {
            if (childAdLoader.getParentAdLoaderStratifyGroup() != null) {
                // The child is detached from its parent's stratify group first, then
                // compareAndInsert places it in the chain headed by firstLoader. parentAdLoader is
                // not used, and a null child does nothing.
                childAdLoader.getParentAdLoaderStratifyGroup().detachLoader(childAdLoader, false);
            }
            compareAndInsert(firstLoader, childAdLoader);
        }
    }
}
