package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 展示任务：一个竞价组（{@link BiddingStratifyGroup}），组内竞价的胜者与父分组的胜者比价后由它展示。
 * 为子类提供展示所需的日志信息、监听与链表操作。
 */
public abstract class BaseAdShowTask extends BiddingStratifyGroup {

    /** 日志前缀 */
    public String logPrefix;
    /** 日志tag */
    public final String logTag;
    /** 展示流程的日志是否不论调试开关都输出 */
    public boolean showLog;
    /** 请求的广告位 */
    public final String positionId;
    /** 任务id（分层id） */
    public final String taskId;
    /** 请求方的监听 */
    public final IAdListener adListener;
    /** 是否有可展示的广告 */
    public boolean showing;

    /**
     * @param adTaskConfig 任务的配置，即创建分层的参数 {@link AdGroupParams}
     */
    public BaseAdShowTask(AdTaskConfig adTaskConfig) {
        super((AdGroupParams) adTaskConfig);
        this.sceneName = ((AdGroupParams) adTaskConfig).getGroupName();
        this.logPrefix = sceneName;
        this.logTag = cacheTag;
        this.positionId = placementKey;
        this.taskId = groupId;
        this.adListener = listener;
    }

    /**
     * 竞价决出后记录是否有可展示的广告
     */
    @Override
    public void decideWinner() {
        super.decideWinner();
        showing = getWinner() != null;
    }

    /**
     * 当前要展示的广告：竞价的胜者
     */
    public AdLoader getCurrentAdLoader() {
        return getWinner();
    }

    /**
     * 从缓存池取一个广告
     *
     * @param existNormalCache 是否同时比较高价池
     */
    public AdLoader getPoolAdLoader(boolean existNormalCache) {
        return pickPoolLoader(existNormalCache);
    }

    /**
     * 移除并断开广告
     */
    public void removeAdLoader(AdLoader loader) {
        removeLoader(loader);
    }

    /**
     * 把广告放到链表头部，成为当前要展示的广告
     */
    public void addAdLoader(AdLoader loader) {
        moveToHead(loader);
    }

    /**
     * 从 head 起按 ecpm 从高到低找到位置，把广告插入本任务的链表
     */
    public void compareAndInsert(AdLoader head, AdLoader loader) {
        if (loader == null) {
            return;
        }
        AdLoader prev = null;
        AdLoader cur = head;
        while (cur != null && cur.getEcpm() >= loader.getEcpm()) {
            prev = cur;
            cur = cur.getNextLoader();
        }
        loader.setPreLoader(prev);
        loader.setNextLoader(cur);
        if (prev == null) {
            firstLoader = loader;
        } else {
            prev.setNextLoader(loader);
        }
        if (cur == null) {
            lastLoader = loader;
        } else {
            cur.setPreLoader(loader);
        }
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOf(loader));
    }
}
