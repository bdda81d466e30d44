/*
 * Coordinates a group of ad loaders. Each loader result calls onLoaderSuccess or onLoaderFailure,
 * and both re-scan the whole list in insertion order. The first loader that succeeded and has a
 * source listener gets onAdLoaded, once every loader ahead of it has a result. If the scan ends
 * without one, forwardToParent starts every loader of the parent chain, or, at the top of the
 * chain, reports failure through the last loader's listener via AsyncExecutor. The succeeded flag
 * limits onAdLoaded to at most one call per chain object.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告加载链：所有加载器都有结果后，通知第一个加载成功的广告；
 * 没有加载成功的广告时，交给下一条链加载，没有下一条链则通知最后一个加载器失败
 */
public class AdLoaderChain {

    /**
     * Tag passed to every LogUtils call in this class; it is public, so callers can replace it.
     */
    public String logTag = StringDecoder.decode("");
    /**
     * Created lazily by addLoader, so a non-null list holds at least one loader. clearLoaders sets
     * it back to null, after which loadAll and notifyFirstLoaded do nothing and no failure is
     * reported.
     */
    private List<AdLoader> loaders;
    /**
     * Next chain to try when none of these loaders succeeded; null marks the top, where failure is
     * reported instead.
     */
    private AdLoaderChain parentChain;
    public String chainName;
    /**
     * Set just before onAdLoaded is called and never cleared here, so every later result on this
     * chain returns at once.
     */
    private boolean succeeded;

    public AdLoaderChain(String chainName) {
        this.chainName = chainName;
    }

    /**
     * 通知开发者第一个加载成功的广告
     *
     */
    private synchronized void notifyFirstLoaded() {

        // Runs under the chain's lock, so results arriving on several threads are scanned one at a
        // time and the succeeded flag cannot be set twice.
        if (loaders == null) {
            return;
        }
        if (succeeded) {
            return;
        }

        // The scan stops at the first loader still waiting, so a success further down is held back
        // until all loaders before it report. E.g. with A, B, C where B succeeds first, nothing
        // happens until A has a result; if A then fails, B is notified even while C is still
        // loading.
        for (AdLoader loader1 : loaders) {
            if(!loader1.mHasLoadResult) {
                LogUtils.logi(logTag, StringDecoder.decode("") + chainName + StringDecoder.decode("") );
                return;
            }

            // A success whose source listener is null is skipped, and the scan moves on to the
            // next loader.
            if (loader1.loadSucceed) {
                try {
                    if (loader1.getSourceListener() != null) {
                        // The flag is set before the callback, so neither a re-entrant result
                        // during onAdLoaded nor an exception it throws can cause a second
                        // notification.
                        succeeded = true;
                        LogUtils.logi(logTag, StringDecoder.decode("") + chainName + StringDecoder.decode("")+loader1.getPositionId() );
                        loader1.getSourceListener().onAdLoaded();
                        return;
                    }
                } catch (Exception e) {
                    // An exception from the listener is reported 6 seconds later (1000 * 6 ms) as
                    // a failure statistic. The statistic is built from the exception class, its
                    // message and each stack frame; errors while building or sending it are
                    // ignored.
                    AsyncExecutor.runDelayed(()->{
                        try {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(StringDecoder.decode(""));
                            stringBuilder.append(e.getClass().getName());
                            stringBuilder.append(e.getMessage());

                            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                                stringBuilder.append(StringDecoder.decode(""));
                                stringBuilder.append(stackTraceElement.toString());
                            }
                            loader1.loadFailStat(stringBuilder.toString());
                        }catch (Exception err) {

                        }
                    }, 1000 * 6);
                    // Rethrown so the caller of onLoaderSuccess or onLoaderFailure still sees the
                    // exception; the chain is not forwarded in this case.
                    throw e;
                }
            }
        }

        //没有加载成功的广告
        forwardToParent();
    }

    /**
     * Returns the most recently added loader. get(size - 1) cannot hit an empty list, because the
     * list only exists once addLoader has put something in it.
     */
    private AdLoader lastLoader() {
        if (loaders != null) {
            return loaders.get(loaders.size() - 1);
        }
        return null;
    }

    /**
     * Only the last loader's adListener receives onAdFailed; the other loaders' listeners are not
     * called here.
     */
    private void reportLastFailure() {
        AdLoader lastLoader = lastLoader();
        if (lastLoader != null) {
            IAdListener adListener = lastLoader.adListener;
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
        }
    }

    public void addLoader(AdLoader loader) {
        if (loaders == null) {
            loaders = new ArrayList<>();
        }
        loaders.add(loader);
    }

    /**
     * Clears upward: the parent and its own parents lose their loaders too, while chains that
     * point at this one as their parent are untouched.
     */
    public void clearLoaders() {
        if (parentChain != null) {
            parentChain.clearLoaders();
        }
        loaders = null;
    }

    /**
     * Calls load on each loader in insertion order; does nothing before the first addLoader or
     * after clearLoaders.
     */
    public void loadAll() {
        if (loaders == null) {
            return;
        }
        for (AdLoader loader : loaders) {
            loader.load();
        }
    }

    /**
     * 向上级链中传递广告链加载操作
     */
    public void forwardToParent() {
        // Only the parent's loaders are started here; a grandparent is reached only when the
        // parent in turn finds no success.
        if(parentChain != null) {
            LogUtils.logi(logTag, StringDecoder.decode("") + chainName );
            parentChain.loadAll();
        } else {
            LogUtils.logi(logTag, StringDecoder.decode("") + chainName );
            // The failure callback is handed to AsyncExecutor.run instead of being called directly
            // from inside the synchronized scan.
            AsyncExecutor.run(()->reportLastFailure());
        }
    }

    /**
     * 广告加载成功事件
     *
     */
    public void onLoaderSuccess(AdLoader loader) {
        // Success and failure take the same path: both re-scan the whole list, so the outcome is
        // decided from each loader's own flags.
        this.notifyFirstLoaded();
    }

    /**
     * 广告加载失败事件
     *
     */
    public void onLoaderFailure(AdLoader loader) {
        this.notifyFirstLoaded();
    }

    /**
     * Must be set before results arrive, since forwardToParent reads this field when no loader
     * succeeded.
     */
    public void setParentChain(AdLoaderChain parentChain) {
        this.parentChain = parentChain;
    }



}
