/*
 * Runs one bidding tier of ad loaders: onStart loads every source at once and arms a loadTime
 * timeout, and each load or show callback goes through handleLoaderResult, which moves the
 * highest-eCPM success to the head of the loader list. decideWinner settles the tier only after
 * attachParentGroup has supplied the parent tier's winner. Shared flags steer this: attached gates
 * every decision, shouldLoss discards callbacks after the timeout, and resultReady lets getWinner
 * return the head's successful loader. The outcome reaches the listener as onAdLoaded or
 * onAdFailed through AsyncExecutor, and preload reports the unit request once both tiers are fully
 * processed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 竞价广告分层组
 *
 * <p>组内所有广告源同时加载，按 eCPM 选出本组胜者，再与父分组的胜者比较。</p>
 *
 * <h3>核心业务流程</h3>
 * <ol>
 *   <li>{@link #onStart()} — 启动所有源的加载并设置超时</li>
 *   <li>{@link #loadAd(AdLoader)} — 每个广告源加载完成后回调</li>
 *   <li>{@link #showAd(AdLoader)} — 提前展示的源回调</li>
 *   <li>{@link #handleLoaderResult(AdLoader)} — 处理单个源的加载结果</li>
 *   <li>{@link #decideWinner()} — 核心竞价决胜逻辑</li>
 * </ol>
 */
public abstract class BiddingStratifyGroup extends AdStratifyGroup {

    /** 父分组，竞价结束后通过它拿到父分组的胜者 */
    public AdShowHandlerBase parentGroup;
    /** 是否已关联父分组 */
    public boolean attached;
    /** 是否已触发过 onStart()，防止重复加载 */
    public boolean loadStarted;
    /** 关联时父分组的胜者加载器 */
    public AdLoader loader;
    /** 是否没有可与之比较的父分组胜者 */
    public boolean noCandidate;
    /** 本组竞价结果是否已决出 */
    public boolean resultReady;
    /**
     * 是否已超时。超时后到达的加载结果不再参与竞价。
     */
    public boolean shouldLoss;
    /** 内部竞价超时处理 */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BiddingStratifyGroup(AdGroupParams adGroupParams) {
        super(adGroupParams);
    }

    /**
     * 竞价比较逻辑，由子类实现。
     *
     * @param newLoader  本组竞价胜者
     * @param compareSrc 父分组的胜者（可能为 null）
     */
    public abstract void biddingCompare(AdLoader newLoader, AdLoader compareSrc);

    @Override
    public void release() {
        // Forces a decision with resultReady cleared, so decideWinner sees no winner here and
        // either reports failure or adopts the parent's winner; before attachment it returns
        // without effect.
        resultReady = false;
        decideWinner();
    }

    @Override
    public void loadAd(AdLoader loader) {
        LogUtils.logi(cacheTag, sceneName + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("")
                + loader.getPositionId() + StringDecoder.decode(""), isFinished);
        // Load and show callbacks share one path, so an early-shown source counts as a result just
        // like a loaded one.
        handleLoaderResult(loader);
        // Called after every result; it only reports when attachment and processing conditions
        // hold.
        preload();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void showAd(AdLoader loader) {
        LogUtils.logi(cacheTag, String.format(StringDecoder.decode(""),
                sceneName, loader.getIndex(), loader.curADSourceEcpmPrice, loader.getPositionId(),
                loader.getSource().getSourceType()), isFinished);
        handleLoaderResult(loader);
        preload();
    }

    /**
     * 上报广告位请求事件。
     *
     * <p>拦截条件（任一满足则不上报）：</p>
     * <ul>
     *   <li>尚未关联父分组</li>
     *   <li>父分组存在且其所有源未处理完</li>
     *   <li>本组所有源未处理完</li>
     * </ul>
     */
    @Override
    public void preload() {
        // With a parent, the parent must also be fully processed; with none, attachment plus this
        // tier's completion is enough.
        if (parentGroup != null) {
            if (!attached || !parentGroup.isAllProcessed()) {
                return;
            }
        } else {
            if (!attached) {
                return;
            }
        }
        if (!isAllProcessed()) {
            return;
        }
        getAdWorker().uploadAdUnitRequestEvent(placementKey);
    }

    /**
     * 处理单个源的加载结果（成功/失败），决定是否等待其他源。
     *
     * @param loader 本次加载结果的 AdLoader（含 loadSucceed 标记）
     */
    public void handleLoaderResult(AdLoader loader) {
        // Nothing to rank when the list is empty.
        if (isEmpty()) {
            return;
        }
        // 已超时：后续回调不参与任何决策
        if (shouldLoss) {
            LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
            // The late loader is removed from the list so neither findBestSucceedLoader nor
            // getWinner can pick it.
            removeLoader(loader);
            return;
        }
        if (loader.loadSucceed) {
            // 胜者策略：多个源成功时，选 eCPM 最高的那个作为胜者
            onLoadSuccess(loader);
            // Recomputed over the whole list on every success, so a later higher bid replaces the
            // earlier head; e.g. successes at 30 then 50 leave the 50 loader at the head.
            AdLoader curSucLoader = findBestSucceedLoader();
            if (curSucLoader != null) {
                LogUtils.logi(cacheTag, sceneName
                        + StringDecoder.decode(""), isFinished);
                detachLoader(curSucLoader, false);
                // 移至链表头部，确保 getWinner() 能正确返回胜者
                moveToHead(curSucLoader);
                // 让其余未成功的源与胜者比较 eCPM
                compareEcpmWithOthers(curSucLoader);
            }
            // 必须等待所有源都处理完，才能决胜
            if (isAllProcessed()) {
                // Removing all callbacks cancels the pending onLoadTimeout, so shouldLoss is never
                // set after this decision.
                handler.removeCallbacksAndMessages(null);
                // Stays false when no success had an eCPM, since findBestSucceedLoader skips
                // those, and decideWinner then takes its no-winner branch.
                if (curSucLoader != null) {
                    resultReady = true;
                    LogUtils.logi(cacheTag, sceneName + curSucLoader.getPositionId()
                            + StringDecoder.decode("")
                            + curSucLoader.getSource().getSourceType(), isFinished);
                }
                // decideWinner 会根据 resultReady 决定：回调成功还是失败
                decideWinner();
            } else {
                LogUtils.logi(cacheTag,
                        sceneName + StringDecoder.decode(""), isFinished);
            }
        } else {
            // 某个源加载失败：从链表移除，继续等待其他源
            removeLoader(loader);
            // 所有源都已处理完，且至少有一个成功，则决胜
            if (isAllProcessed() && hasSucceededLoader()) {
                // Here resultReady follows hasSucceededLoader alone, whereas the success branch
                // also needs a success with an eCPM.
                handler.removeCallbacksAndMessages(null);
                resultReady = true;
                decideWinner();
                return;
            }
            // 所有源都失败了
            if (isAllFailed()) {
                handler.removeCallbacksAndMessages(null);
                LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
                // Once every source failed, the timer is cancelled, the list cleared and release()
                // makes decideWinner run with no winner.
                clearLoaders(true);
                release();
            }
        }
    }

    /**
     * 让组内除胜者外、尚未加载成功的源与胜者比较 eCPM。
     *
     * @param cur 当前胜者 AdLoader
     */
    private void compareEcpmWithOthers(AdLoader cur) {
        if (cur == null) {
            return;
        }
        AdLoader tmp = firstLoader;
        if (tmp == null) {
            return;
        }
        while (tmp != null) {
            // 跳过自己和已加载成功的源
            if (tmp != cur && (!tmp.mHasLoadResult || !tmp.loadSucceed)) {
                // Only sources still loading or that failed get the winner to compare with; loaded
                // successes were already ranked by findBestSucceedLoader.
                tmp.compareGroupAdLoaderEcpm(cur);
            }
            tmp = tmp.getNextLoader();
        }
    }

    /**
     * 启动所有源的请求，同时设置内部超时定时器。
     *
     * <p>超过 {@code loadTime} 后 {@link #onLoadTimeout()} 会被调用。
     * 组内没有源时直接 {@link #release()}。</p>
     */
    @Override
    public void onStart() {
        // Makes repeated onStart calls no-ops, so sources are never loaded twice and only one
        // timeout is posted.
        if (loadStarted) {
            return;
        }
        loadStarted = true;

        if (isEmpty()) {
            // An empty tier is settled at once through release, which returns early if the tier is
            // not yet attached.
            release();
            return;
        }
        // 遍历所有源发起加载
        AdLoader tmp = firstLoader;
        while (tmp != null) {
            LogUtils.logi(cacheTag, sceneName + StringDecoder.decode("") + tmp.getIndex()
                    + StringDecoder.decode("") + tmp.getPositionId() + StringDecoder.decode("") + tmp.getSource().getSourceType()
                    + StringDecoder.decode(""), isFinished);
            tmp.load();
            // Counts one unit request per source started.
            getAdWorker().addUnitRequestNum(placementKey);
            tmp = tmp.getNextLoader();
        }
        // The timeout is armed after all loads are issued; postDelayed treats loadTime as
        // milliseconds.
        handler.postDelayed(this::onLoadTimeout, loadTime);
    }

    /**
     * 内部竞价超时处理：loadTime 后仍未全部回调时触发，直接强制决出胜者。
     */
    private void onLoadTimeout() {
        // 标记超时：后续 handleLoaderResult 会跳过所有回调
        shouldLoss = true;
        LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
        // 超时后只取已成功的源
        resultReady = hasSucceededLoader();
        // Decides with whatever has succeeded so far; if the tier is not attached yet,
        // decideWinner waits, and attachParentGroup decides later because shouldLoss is set.
        decideWinner();
    }

    /**
     * 竞价决胜逻辑：根据 resultReady 和本组胜者决定回调成功还是失败。
     *
     * <pre>
     *   !attached: 等待关联父分组
     *   resultReady 且有胜者:
     *     无父分组胜者: biddingCompare(胜者, null)，胜者以组内次高源为对手上报竞价成功
     *     胜者 eCPM >= 父分组胜者 thirdEcpm: biddingCompare(胜者, 父胜者)，上报竞价成功
     *     否则: 父分组胜者移到本组链表头部
     *     最后向其他成功的源上报竞价失败
     *   否则:
     *     noCandidate: 回调失败
     *     否则: 父分组胜者移到本组链表头部
     * </pre>
     */
    public void decideWinner() {
        // 还未调用 attachParentGroup() → 等待，先不决策
        if (!attached) {
            LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
            return;
        }

        // getWinner returns null unless resultReady is true, so both checks below depend on that
        // flag.
        AdLoader cur = getWinner();

        if (resultReady && cur != null) {
            LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);

            if (noCandidate || loader == null) {
                LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
                // With no parent winner, this tier's winner is reported as having beaten its own
                // runner-up, which is null when it is the only priced success.
                biddingCompare(cur, null);
                cur.biddingECPMWin(findBestSucceedLoaderExcept(cur));
            } else {
                AdLoader parentCurSuccessLoader = loader;
                LogUtils.logi(cacheTag, sceneName + StringDecoder.decode("")
                                + cur.curADSourceEcpmPrice + StringDecoder.decode("") + parentCurSuccessLoader.thirdEcpm,
                        isFinished);
                // Compares this tier's eCPM with the parent winner's thirdEcpm, and either being
                // null goes to the else branch; e.g. 12 against 10 wins here, while 8 against 10
                // hands the slot to the parent's winner.
                if (cur.curADSourceEcpmPrice != null && parentCurSuccessLoader.thirdEcpm != null && cur.curADSourceEcpmPrice >= parentCurSuccessLoader.thirdEcpm) {
                    LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
                    biddingCompare(cur, parentCurSuccessLoader);
                    AdLoader endAdLoader = findBestSucceedLoaderExcept(cur);
                    // The loader passed as second place is the tier's runner-up only if it beats
                    // the parent's thirdEcpm; e.g. winner 12, runner-up 9, parent 10 passes the
                    // parent's winner.
                    if (endAdLoader == null || endAdLoader.curADSourceEcpmPrice == null || !(endAdLoader.curADSourceEcpmPrice > parentCurSuccessLoader.thirdEcpm)) {
                        endAdLoader = parentCurSuccessLoader;
                    }
                    cur.biddingECPMWin(endAdLoader);
                    if (parentGroup != null) {
                        // The parent tier's loaders are cleared because its winner lost to this
                        // tier.
                        parentGroup.clearLoaders(false);
                    }
                } else {
                    LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
                    // Forced true so getWinner returns the parent loader once it sits at this
                    // tier's head.
                    resultReady = true;
                    if (parentCurSuccessLoader != null) {
                        AdStratifyGroup parentAdLoaderStratifyGroup = parentCurSuccessLoader.getParentAdLoaderStratifyGroup();
                        if (parentAdLoaderStratifyGroup != null) {
                            // Detached from the tier that owns it before being moved to this
                            // tier's head.
                            parentAdLoaderStratifyGroup.detachLoader(parentCurSuccessLoader, false);
                        }
                    }
                    // 将父分组的胜者移动到本组链表头部
                    moveToHead(parentCurSuccessLoader);
                }
            }
            // 向其他加载成功的源上报竞价失败
            notifyBiddingLoss();
        } else {
            LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);

            // No tier winner and no parent winner: failure is posted to the listener and
            // reportLoaded is skipped.
            if (noCandidate) {
                LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
                LogUtils.logi(cacheTag, sceneName + StringDecoder.decode("") + groupId, isFinished);
                AsyncExecutor.post(this::reportFailure);
                return;
            }
            // 本组失败，但父分组有胜者
            resultReady = true;
            // Otherwise the parent's winner is adopted even though this tier produced none, and
            // resultReady lets getWinner expose it.
            AdLoader parentCurSuccessLoader = loader;
            if (parentCurSuccessLoader != null) {
                AdStratifyGroup parentAdLoaderStratifyGroup = parentCurSuccessLoader.getParentAdLoaderStratifyGroup();
                if (parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.detachLoader(parentCurSuccessLoader, false);
                }
            }
            // 将父分组的胜者移动到本组链表头部
            moveToHead(parentCurSuccessLoader);
        }

        // Posted through AsyncExecutor, so listener callbacks run after decideWinner has returned.
        AsyncExecutor.post(this::reportLoaded);
    }

    /**
     * 回调加载失败
     */
    private void reportFailure() {
        // Null checks cover a worker or listener that is absent when the posted task runs.
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * 记录胜者信息并回调加载成功
     */
    private void reportLoaded() {
        if (adWorker != null) {
            // Reads the head when the posted task runs, so the debug details reflect the list at
            // that moment.
            AdLoader cur = getWinner();
            if (cur != null) {
                adWorker.appendDebugMessage(StringDecoder.decode("") + cur.getSource().getSourceType());
                adWorker.appendDebugMessage(StringDecoder.decode("") + cur.getPriorityS());
                adWorker.appendDebugMessage(StringDecoder.decode("") + cur.getWeightL());
                adWorker.appendDebugMessage(StringDecoder.decode("") + adWorker.isCacheMode());
                adWorker.appendDebugMessage(StringDecoder.decode("") + cur.getPositionId());
            }
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 向链表中除头部胜者外所有加载成功的源上报竞价失败。
     */
    private void notifyBiddingLoss() {
        AdLoader head = firstLoader;
        if (head == null) {
            return;
        }
        AdLoader tmp = head;
        while (tmp != null) {
            // 只给已加载成功且不是胜者的源上报
            if (tmp.mHasLoadResult && tmp.loadSucceed && tmp != head) {
                tmp.biddingECPMLoss(head);
            }
            tmp = tmp.getNextLoader();
        }
    }

    /**
     * 关联父分组，并记录父分组当前的胜者。
     *
     * <ul>
     *   <li>{@code parent == null} 或父分组没有胜者 → noCandidate=true</li>
     *   <li>本组已全部处理完或已超时 → 立即决胜</li>
     *   <li>否则让其余源与父分组胜者比较 eCPM</li>
     * </ul>
     *
     * @param parent 父分组（可为 null）
     */
    public void attachParentGroup(AdShowHandlerBase parent) {
        this.parentGroup = parent;
        this.attached = true;

        if (parent == null) {
            this.noCandidate = true;
        } else {
            // The parent's winner is captured once here, so later changes in the parent are not
            // seen; no parent winner sets noCandidate.
            this.noCandidate = (this.loader = parent.getWinner()) == null;
        }
        // If the timeout fired or every source reported before attachment, the deferred decision
        // runs now, followed by preload.
        if (shouldLoss || isAllProcessed()) {
            decideWinner();
            preload();
        } else {
            LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
            AdLoader line = this.loader;
            if (line != null) {
                // Otherwise pending sources compare with the parent's winner now, and the decision
                // comes later from handleLoaderResult or the timeout.
                compareEcpmWithOthers(line);
            }
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        // 停止超时定时器
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 本组胜者：resultReady 时返回链表中加载成功的源。
     *
     * @return 本组胜者广告，或 null
     */
    @Override
    public AdLoader getWinner() {
        if (resultReady && firstLoader != null) {
            // Relies on handleLoaderResult and decideWinner having moved the chosen loader to the
            // head.
            return firstLoader.getSucceedLoader();
        }
        return null;
    }

    /**
     * 找出组内 eCPM 最高的成功源（无 eCPM 的源不参与）。
     *
     * @return eCPM 最高的成功源，或 null
     */
    private AdLoader findBestSucceedLoader() {
        if (firstLoader == null) {
            return null;
        }
        AdLoader tmp = firstLoader;
        AdLoader handerLoader = null;
        while (tmp != null) {
            // A success without an eCPM is never picked, and a tie keeps the earlier loader
            // because the test is strictly greater; e.g. eCPMs 20, null, 20 pick the first.
            if (tmp.mHasLoadResult && tmp.loadSucceed && (handerLoader == null ? tmp.curADSourceEcpmPrice != null : (tmp.curADSourceEcpmPrice != null && tmp.curADSourceEcpmPrice > handerLoader.curADSourceEcpmPrice))) {
                handerLoader = tmp;
            }
            tmp = tmp.getNextLoader();
        }
        return handerLoader;
    }

    /**
     * 同上，但排除指定源。
     *
     * @param excludeLoader 要排除的源（一般是当前胜者）
     * @return eCPM 最高的另一成功源，或 null
     */
    private AdLoader findBestSucceedLoaderExcept(AdLoader excludeLoader) {
        if (firstLoader == null) {
            return null;
        }
        AdLoader tmp = firstLoader;
        AdLoader handerLoader = null;
        while (tmp != null) {
            // Same rule while skipping excludeLoader; returns null when that loader is the only
            // priced success.
            if (tmp != excludeLoader && tmp.mHasLoadResult && tmp.loadSucceed && (handerLoader == null ? tmp.curADSourceEcpmPrice != null : (tmp.curADSourceEcpmPrice != null && tmp.curADSourceEcpmPrice > handerLoader.curADSourceEcpmPrice))) {
                handerLoader = tmp;
            }
            tmp = tmp.getNextLoader();
        }
        return handerLoader;
    }

}
