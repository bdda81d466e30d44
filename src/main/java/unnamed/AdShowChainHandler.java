/*
 * Shows an ad for one handler in a chain of handlers. If a group is set, the group shows the ad.
 * Otherwise the handler uses the loader from getLoader(), and if there is none it passes control
 * to nextHandler. A loader that came from a cache or pool and already has a transferred show is
 * replaced with a loader picked from the pool, and show2 then runs again. If no replacement
 * exists, or the chain runs out, the handler marks itself unavailable and reports the failed show
 * to the listener.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AdShowChainHandler extends AdShowHandlerBase {

    public AdShowChainHandler(AdGroupParams groupParams) {
        super(groupParams);

        // logPrefix is built once from sceneName, the placement id and positionId, so every log
        // line from show2 carries the same identifiers; sceneName and positionId are read after
        // super() has run.
        logPrefix = StringDecoder.decode("") + sceneName + StringDecoder.decode("") + groupParams.getPlacementId()
                + StringDecoder.decode("") + positionId + StringDecoder.decode("");
    }

    @Override
    public void show2(Activity activity, int type) {
        LogUtils.logi(logTag, logPrefix + StringDecoder.decode(""));

        // A set group takes over the whole show, and nothing below runs for this handler.
        if (group != null) {
            group.show2(activity, type);
            return;
        }

        AdLoader adLoader = getLoader();
        if (adLoader != null) {
            LogUtils.logi(logTag, logPrefix + StringDecoder.decode(""));

            // A loader from the cache, a VAD position request or the high-eCPM pool that already
            // has a transferred show is not shown directly; a replacement is looked up instead.
            if ((adLoader.isCache() || adLoader.isVADPosIdRequest()
                    || adLoader.isHighEcpmPoolCache())
                    && adLoader.isHasTransferShow()) {

                LogUtils.logi(logTag, logPrefix + StringDecoder.decode("")
                        + adLoader.getPositionId());

                // The argument passes whether the spent loader came from the high-eCPM pool, so
                // the pick can depend on it.
                AdLoader loader = pickPoolLoader(adLoader.isHighEcpmPoolCache());
                if (loader != null) {

                    LogUtils.logi(logTag, logPrefix + StringDecoder.decode("")
                            + loader.getPositionId());

                    // Removing the spent loader and moving the replacement to the head lets the
                    // recursive show2 call below work on the replacement.
                    removeLoader(adLoader);

                    moveToHead(loader);

                    // 再次执行 show2
                    show2(activity, type);
                } else {
                    LogUtils.logi(logTag, logPrefix + StringDecoder.decode(""));

                    // With no replacement, the handler is marked unavailable, and the failure is
                    // recorded on the loader and also passed to the listener.
                    available = false;

                    adLoader.showFailStat(StringDecoder.decode(""));
                    // The listener is read into a local once, so the null check and the call use
                    // the same reference.
                    IAdListener adListener = listener;
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                }
            } else {
                // 展示广告
                adLoader.toEntity(context, getAdWorker(), workerParams, listener).show(activity, type);
            }

        } else {
            // This handler has no loader left, so control passes down the chain; only a handler
            // with no nextHandler reports the failure.
            if (nextHandler != null) {
                LogUtils.logi(logTag, logPrefix + StringDecoder.decode(""));

                nextHandler.show2(activity, type);
            } else {
                LogUtils.logi(logTag, logPrefix + StringDecoder.decode(""));
                available = false;

                IAdListener adListener = listener;
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }
        }
    }
}
