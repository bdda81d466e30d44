/*
 * Holds one tier of ad loaders as a doubly linked chain from firstLoader to lastLoader, and links
 * tiers of the same concrete class through nextGroup. Loaders are appended with addLoader, moved
 * to the front with moveToHead and unlinked with detachLoader, and each of these updates the
 * loader's stored position from indexOf. Subclasses supply loading, showing, preloading and winner
 * selection, while loadAsync and showAsync run them on AsyncExecutor after marking the loader as
 * processed. The status queries walk the chain from firstLoader and read each loader's result
 * flags, and pickPoolLoader and putToPool move loaders between this group and AdCacheManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public abstract class AdStratifyGroup {

    public String sceneName;
    /**
     * 该分层要加载的广告位id
     */
    public String placementKey;
    /**
     * 分层所属adworker
     */
    public final AdWorker adWorker;
    public final int groupType;
    /**
     * 分层的id
     */
    public final String groupId;
    /**
     * 缓存key
     */
    public final String cacheKey;
    /**
     * 缓存tag
     */
    public String cacheTag;
    /**
     * 分层状态回调监听
     */
    @Nullable
    public IAdListener listener;
    /**
     * 样式配置参数
     */
    public final AdWorkerParams workerParams;
    /**
     * 加载时间
     */
    public long loadTime;
    /**
     * 下一级分层
     */
    public AdStratifyGroup nextGroup;
    /**
     * 上下文环境
     */
    public final Context context;
    /**
     * 该分层的第一个加载器
     */
    public AdLoader firstLoader;
    /**
     * 该分层的最后一个加载器
     */
    public AdLoader lastLoader;
    /**
     * 优先级
     */
    private final int priority;

    /**
     * 待加载
     */
    public boolean hasPendingLoad;
    public boolean isFinished;

    /**
     * Copies the parameters into fields, but cacheKey is read from the worker rather than from
     * params, so params must carry a non-null AdWorker or the getCacheKey call throws.
     */
    public AdStratifyGroup(AdGroupParams params) {
        this.cacheTag = StringDecoder.decode("");
        adWorker = params.getAdWorker();
        this.placementKey = params.getPlacementKey();
        this.groupType = params.getGroupType();
        this.groupId = params.getGroupId();
        this.cacheKey = adWorker.getCacheKey();
        this.listener = params.getListener();
        this.workerParams = params.getWorkerParams();
        this.context = params.getContext();
        this.priority = params.getPriority();
        // cacheTag is built by appending groupId to the decoded prefix assigned first, so this
        // append must stay after that assignment or the prefix would be lost.
        this.cacheTag += groupId;
    }

    /**
     * The processed mark is set before delegating, so isAllProcessed already counts this loader
     * while loadAd is still running.
     */
    private void doLoad(AdLoader loader) {
        loader.markParentHasProcess();
        this.loadAd(loader);
    }

    private void doShow(AdLoader loader) {
        loader.markParentHasProcess();
        this.showAd(loader);
    }

    /**
     * The processed mark is set inside the task on AsyncExecutor, not at call time, so
     * isAllProcessed can stay false briefly after this returns.
     */
    public void loadAsync(AdLoader loader) {
        AsyncExecutor.execute(() -> doLoad(loader));
    }

    public void showAsync(AdLoader loader) {
        AsyncExecutor.execute(() -> doShow(loader));
    }

    public abstract void loadAd(AdLoader loader);

    public abstract void showAd(AdLoader loader);

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public abstract void show2(Activity mActivity, int index);

    /**
     * Walks from firstLoader toward the given loader and returns false as soon as an earlier
     * loader has no result yet or has succeeded; it returns true on reaching the loader, the end
     * of the chain, or a loader whose getWeightL exceeds the given loader's. Example: chain A
     * (failed), B (pending, weight above C's), target C: A passes both checks, the walk moves to
     * B, sees its larger weight and returns true without waiting on B. If the given loader is
     * firstLoader the result is true at once.
     */
    public boolean allPrecedingFailed(AdLoader loader) {
        AdLoader currentLoader = firstLoader;
        while (currentLoader != loader) {
            if (!currentLoader.mHasLoadResult) {
                return false;
            }
            if (currentLoader.loadSucceed) {
                return false;
            }
            currentLoader = currentLoader.getNextLoader();

            if (currentLoader == null || currentLoader.getWeightL() > loader.getWeightL()) {
                break;
            }
        }
        return true;
    }

    /**
     * Throws IllegalArgumentException for a group of a different concrete class, so a chain of
     * groups always holds a single subclass type.
     */
    public void setNextGroup(AdStratifyGroup group) {
        if (group.getClass() != this.getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.nextGroup = group;
    }

    public boolean isEmpty() {
        return firstLoader == null;
    }

    /**
     * Records one loaded ad against placementKey in the owning AdWorker; the loader argument is
     * not read here.
     */
    public void onLoadSuccess(AdLoader loader) {
        getAdWorker().addAdLoadedSuccessCount(placementKey);
    }

    public abstract void preload();

    /**
     * Appends at the tail, setting both next and previous links, then sets the parent and the
     * position; indexOf runs after linking, so the first loader gets 0 and the third gets 2.
     */
    public void addLoader(AdLoader loader) {
        if (firstLoader == null) {
            firstLoader = loader;
        } else {
            lastLoader.setNextLoader(loader);
            loader.setPreLoader(lastLoader);
        }
        lastLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOf(loader));
    }

    /**
     * True only when every loader has a result and none succeeded; an empty group returns true
     * because the loop never runs.
     */
    public boolean isAllFailed() {
        AdLoader currentLoader = firstLoader;
        while (currentLoader != null) {
            if (!currentLoader.mHasLoadResult) {
                return false;
            }
            if (currentLoader.loadSucceed) {
                return false;
            }
            currentLoader = currentLoader.getNextLoader();
        }
        return true;
    }

    /**
     * True when every loader has gone through doLoad or doShow; an empty group also returns true.
     */
    public boolean isAllProcessed() {
        AdLoader currentLoader = firstLoader;
        while (currentLoader != null) {
            if (!currentLoader.isParentHasProcess()) {
                return false;
            }
            currentLoader = currentLoader.getNextLoader();
        }
        return true;
    }

    public abstract void release();

    public abstract AdLoader getWinner();

    public abstract void onStart();

    /**
     * When existNormalCache is false or the high-eCPM pool has no entry, the loader is taken from
     * the normal cache, and the result can still be null. With both entries present, the higher
     * eCPM wins and ties go to the normal cache; with only a pool entry, the pool entry is taken.
     * If the pool branch yields null, the normal-cache fallback below runs.
     */
    public AdLoader pickPoolLoader(boolean existNormalCache) {
        String normalCacheKey = adWorker.getNormalCacheKey();
        String highEcpmPoolCacheKey = adWorker.getHighEcpmPoolCacheKey();
        AdLoader adLoader = null;
        if (existNormalCache) {
            AdLoader highEcpmCache = AdCacheManager.getInstance().peekPrefixedCache(highEcpmPoolCacheKey);
            if (highEcpmCache != null) {
                AdLoader normalCache = AdCacheManager.getInstance().peekCache(normalCacheKey);
                if (normalCache != null) {
                    // Example: normal 120 against pool 100 takes the normal entry, stores 100 on
                    // its statistics bean and reports the pool entry's loss; normal 80 against
                    // pool 100 takes the pool entry and stores 80 on it.
                    if (normalCache.getEcpm() >= highEcpmCache.getEcpm()) {
                        adLoader = AdCacheManager.getInstance().getCacheKey(normalCacheKey);
                        adLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(highEcpmCache.getEcpm());
                        highEcpmCache.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(normalCache.getEcpm());
                        AdStatisticsReporter.reportAdPoolWin(highEcpmCache.getStatisticsAdBean());
                    } else {
                        adLoader = AdCacheManager.getInstance().getCacheForPosition(highEcpmPoolCacheKey);
                        adLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(normalCache.getEcpm());
                    }
                } else {
                    adLoader = AdCacheManager.getInstance().getCacheForPosition(highEcpmPoolCacheKey);
                }
            }
        }
        if (adLoader == null) {
            adLoader = AdCacheManager.getInstance().getCacheKey(normalCacheKey);
        }
        return adLoader;
    }

    /**
     * Mode 1 is used while the worker fills the high-eCPM pool and mode 0 otherwise;
     * AdCacheManager decides what each mode does.
     */
    public void putToPool(String cacheKey, AdLoader adLoader) {
        if (adWorker.isFillHighEcpmPoolMode()) {
            AdCacheManager.getInstance().addCacheByMode(cacheKey, 1, adLoader);
        } else {
            AdCacheManager.getInstance().addCacheByMode(cacheKey, 0, adLoader);
        }
    }

    /**
     * When destroyLoader is set, destroy is called on firstLoader only; the head reference is then
     * dropped, so isEmpty reports true afterwards.
     */
    public void clearLoaders(boolean destroyLoader) {
        if (firstLoader == null) {
            return;
        }
        if (destroyLoader) {
            firstLoader.destroy();
        }
        firstLoader = null;
    }

    /**
     * The loader is unlinked without disconnect and then placed before the current head, and it
     * also becomes lastLoader when nothing else is left. Only this loader's stored index is
     * refreshed, to 0; the loaders it was moved past keep their earlier stored indexes.
     */
    public void moveToHead(AdLoader loader) {
        if (loader == firstLoader) {
            return;
        }
        detachLoader(loader, false);

        if (firstLoader != null) {
            firstLoader.setPreLoader(loader);
            loader.setNextLoader(firstLoader);
        } else {
            lastLoader = loader;
        }
        firstLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOf(loader));
    }

    public void removeLoader(AdLoader loader) {
        detachLoader(loader, true);
    }

    /**
     * Finds the loader by identity, and a loader outside this group leaves the chain untouched.
     * Removing the head promotes the next loader and clears lastLoader when nothing is left,
     * removing the tail promotes the previous one, and removing a middle loader links its
     * neighbours to each other. The removed loader's own links are cleared, and disconnect is
     * called when destroy is set even if the loader was not in the chain.
     */
    public void detachLoader(AdLoader loader, boolean destroy) {
        AdLoader currentLoader = this.firstLoader;
        while (currentLoader != null) {
            if (currentLoader == loader) {
                break;
            }
            currentLoader = currentLoader.getNextLoader();
        }
        if (currentLoader != null) {
            if (currentLoader == this.firstLoader) {
                this.firstLoader = currentLoader.getNextLoader();
                if (this.firstLoader != null) {
                    this.firstLoader.setPreLoader(null);
                } else {
                    this.lastLoader = null;
                }
            } else if (currentLoader == this.lastLoader) {
                this.lastLoader = currentLoader.getPreLoader();
                currentLoader.getPreLoader().setNextLoader(null);
            } else {
                currentLoader.getPreLoader().setNextLoader(currentLoader.getNextLoader());
                currentLoader.getNextLoader().setPreLoader(currentLoader.getPreLoader());
            }
            currentLoader.setPreLoader(null);
            currentLoader.setNextLoader(null);
        }
        if (destroy && loader != null) {
            loader.disconnect();
        }
    }

    /**
     * Destroys the head loader, then recursively destroys each later group through nextGroup and
     * unlinks it; listener is cleared only when a next group exists.
     */
    public void destroy() {
        clearLoaders(true);
        AdStratifyGroup nextGroup = this.nextGroup;
        if (nextGroup != null) {
            listener = null;
            nextGroup.destroy();
            this.nextGroup = null;
        }
    }


    /**
     * Returns the zero-based position by identity, -1 for an empty group, and the loader count
     * when a non-empty group does not contain the loader.
     */
    public int indexOf(AdLoader loader) {
        AdLoader currentLoader = this.firstLoader;
        if (currentLoader == null) {
            return -1;
        }
        int index = 0;
        while (currentLoader != null) {
            if (currentLoader == loader) {
                return index;
            }
            currentLoader = currentLoader.getNextLoader();
            index++;
        }
        return index;
    }

    public int loaderCount() {
        AdLoader currentLoader = this.firstLoader;
        int index = 0;
        while (currentLoader != null) {
            currentLoader = currentLoader.getNextLoader();
            index++;
        }
        return index;
    }

    /**
     * Checks firstLoader only: true when the head has a result and it succeeded, whatever the
     * later loaders report.
     */
    public boolean hasSucceededLoader() {
        AdLoader currentLoader = this.firstLoader;
        return currentLoader != null && currentLoader.mHasLoadResult && currentLoader.loadSucceed;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getPriority() {
        return priority;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public AdStratifyGroup getNextGroup() {
        return nextGroup;
    }

    public AdWorker getAdWorker() {
        return adWorker;
    }


}
