package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按优先级分层的责任链中的一层。
 *
 * <p>本层的广告源同时加载，按配置顺序取胜者：排在前面的都失败后，第一个成功的胜出。
 * 本层有胜者（或已是最后一层）时，交给竞价组（{@link #setStrategy}）与本层胜者比价并回调结果；
 * 没有竞价组时直接回调；本层全部失败且有下一层时，由下一层继续加载。</p>
 */
public abstract class AdShowHandlerBase extends AdStratifyGroup {

    /** 请求方，它的模式决定分层的加载策略 */
    public final AdWorker strategyConfig;
    /** 日志前缀 */
    public String logPrefix;
    /** 日志tag */
    public final String logTag;
    /** 请求的广告位 */
    public final String positionId;
    /** 广告位类型 */
    public final int adPosition;
    /** 本层广告的来源（请求的广告位） */
    public final String adSource;

    /** 与本层胜者比价的竞价组 */
    public BiddingStratifyGroup strategy;
    /** 参与了本层决胜的竞价组，展示时交给它 */
    public BiddingStratifyGroup group;
    /** 下一层 */
    public AdShowHandlerBase nextHandler;
    /** 是否有可展示的广告 */
    public boolean available;

    /** 本层当前的胜者 */
    public AdLoader currentLoader;
    /** 本层加载成功的广告，按成功顺序 */
    public final List<AdLoader> loaderList = new ArrayList<>();

    private boolean started;

    public AdShowHandlerBase(AdGroupParams params) {
        super(params);
        this.strategyConfig = adWorker;
        this.sceneName = params.getGroupName();
        this.logPrefix = sceneName;
        this.logTag = cacheTag;
        this.positionId = placementKey;
        this.adPosition = params.getGroupType();
        this.adSource = params.getPlacementId();
    }

    /**
     * 设置与本层比价的竞价组
     */
    public void setStrategy(BiddingStratifyGroup strategy) {
        this.strategy = strategy;
    }

    @Override
    public void setNextGroup(AdStratifyGroup group) {
        super.setNextGroup(group);
        this.nextHandler = (AdShowHandlerBase) group;
    }

    @Override
    public void onStart() {
        if (started) {
            return;
        }
        started = true;
        if (strategy != null) {
            strategy.onStart();
        }
        if (isEmpty()) {
            finish(null);
            return;
        }
        AdLoader loader = firstLoader;
        while (loader != null) {
            LogUtils.logi(logTag, logPrefix + " load " + loader.getIndex() + " " + loader.getPositionId());
            AdLoader next = loader.getNextLoader();
            loader.load();
            adWorker.addUnitRequestNum(placementKey);
            loader = next;
        }
    }

    @Override
    public void loadAd(AdLoader loader) {
        onLoaderResult(loader);
    }

    @Override
    public void showAd(AdLoader loader) {
        onLoaderResult(loader);
    }

    private synchronized void onLoaderResult(AdLoader loader) {
        if (loader.loadSucceed) {
            onLoadSuccess(loader);
            loadAdWithCache(loader);
        }
        if (!isFinished) {
            AdLoader winner = findWinner();
            if (winner != null) {
                finish(winner);
            } else if (allHaveResult()) {
                finish(null);
            }
        }
        preload();
    }

    /**
     * 按配置顺序：前面的都失败后第一个成功的；还有前面的没结果时为 null
     */
    private AdLoader findWinner() {
        AdLoader loader = firstLoader;
        while (loader != null) {
            if (!loader.mHasLoadResult) {
                return null;
            }
            if (loader.loadSucceed) {
                return loader;
            }
            loader = loader.getNextLoader();
        }
        return null;
    }

    private boolean allHaveResult() {
        AdLoader loader = firstLoader;
        while (loader != null) {
            if (!loader.mHasLoadResult) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }

    /**
     * 本层决出结果
     *
     * @param winner 胜者，全部失败时为 null
     */
    private void finish(AdLoader winner) {
        isFinished = true;
        if (winner != null) {
            updateLoader(winner, false);
            linkLoader(winner);
        }
        available = winner != null;
        LogUtils.logi(logTag, logPrefix + (winner == null ? " no ad" : " winner " + winner.getPositionId()));

        if (strategy != null && (winner != null || nextHandler == null)) {
            group = strategy;
            strategy.attachParentGroup(this);
            return;
        }
        IAdListener adListener = listener;
        if (winner != null) {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        } else if (nextHandler != null) {
            nextHandler.onStart();
        } else if (adListener != null) {
            adListener.onAdFailed("no ad filled for " + placementKey);
        }
    }

    /**
     * 本层加载成功的广告：记录并放入缓存
     */
    public void loadAdWithCache(AdLoader loader) {
        addLoader(loaderList, loader);
        checkSupportCache(loader);
    }

    /**
     * 支持缓存的广告放入缓存池
     */
    public void checkSupportCache(AdLoader loader) {
        if (loader.isSupportCache()) {
            putToPool(cacheKey, loader);
        }
    }

    /**
     * 加入列表（已在列表中时不重复加入）
     */
    public void addLoader(List<AdLoader> list, AdLoader loader) {
        if (!list.contains(loader)) {
            list.add(loader);
        }
    }

    /**
     * 更换本层当前的胜者
     *
     * @param destroyOld 是否移除并销毁原来的
     */
    public void updateLoader(AdLoader loader, boolean destroyOld) {
        AdLoader old = currentLoader;
        currentLoader = loader;
        if (destroyOld && old != null && old != loader) {
            loaderList.remove(old);
            removeLoader(old);
        }
    }

    /**
     * 把加载器放到本层链表头部，成为展示时取到的广告
     */
    public void linkLoader(AdLoader loader) {
        moveToHead(loader);
    }

    /**
     * 本层可展示的广告
     */
    public AdLoader getLoader() {
        return getWinner();
    }

    @Override
    public AdLoader getWinner() {
        if (isFinished && firstLoader != null) {
            return firstLoader.getSucceedLoader();
        }
        return null;
    }

    /**
     * 本层全部处理完后上报广告位请求
     */
    @Override
    public void preload() {
        if (isAllProcessed()) {
            adWorker.uploadAdUnitRequestEvent(placementKey);
        }
    }

    /**
     * 不再等待，按没有胜者结束本层
     */
    @Override
    public void release() {
        if (!isFinished) {
            finish(null);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        loaderList.clear();
        currentLoader = null;
    }
}
