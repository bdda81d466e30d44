/*
 * Turns one ad position's config into ready ad loaders and links them into a chain of show
 * handlers. buildStratifyChain first walks the bid configs and collects loaders that can calculate
 * eCPM into one shared bid group: a FillModeAdStrategy when preloading, an AdShowTask otherwise.
 * It then walks the ordinary configs, filters each through request-count and show-count caps, and
 * puts each run of equal priorities into one handler. Every handler carries the same bid group,
 * and handlers are linked in config order through setNextGroup. createPrimedLoader resolves and
 * configures each loader via createAdLoader, while LoaderFrequencyChecker compares AdStatistics
 * counters against AdConfigManager limits.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 广告组件统一调度方案
 */
public class AdLoaderDispatcher {

    /**
     * Picks a loader implementation in fixed precedence: custom factory, then the component
     * factory, then a plain SceneAdLoader. Because the last step always constructs an object, this
     * method never returns null. createPrimedLoader relies on that, and treats a SceneAdLoader
     * result as meaning that no concrete loader exists for the source.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                          IAdListener listener, AdWorkerParams adWorkerParams, String realSceneName) {

        // 自建广告组件
        AdLoader adLoader = CustomAdLoaderFactory.createLoader(
                context, adSource, positionConfigItem, listener, adWorkerParams, realSceneName);
        // A non-null custom loader wins outright, so the component factory is never consulted for
        // that source.
        if (adLoader != null) {
            return adLoader;
        }

        // 聚合广告组件
        adLoader = AdComponentLoaderFactory.createLoader(context, adSource, positionConfigItem,
                listener, adWorkerParams, realSceneName);

        if (adLoader != null) {
            return adLoader;
        }

        // Generic fallback reached only when both factories return null; callers in this class
        // reject it rather than load with it.
        return new SceneAdLoader(context, adSource, positionConfigItem, listener,
                adWorkerParams, realSceneName);
    }

    /**
     * 创建加载器和策略之间的联系，构造责任链传递的节点
     */
    public static AdStratifyGroup buildStratifyChain(String sessionId,
                                                     boolean isPreload,
                                                     Context context,
                                                     AdWorker worker,
                                                     String sceneName,
                                                     PositionConfigBean positionConfigBean,
                                                     IAdListener adWorkerListener,
                                                     AdWorkerParams adWorkerParams,
                                                     SceneAdRequest sceneAdRequest,
                                                     long startRequestConfigTime) {
        // The position type selects the bid config and is copied into every AdGroupParams built
        // below.
        int adPositionType = positionConfigBean.getAdPositionType();

        // Only fields a and d of the bid config are read here. Both are passed on to every loader
        // and handler, so all of them share one cache expiry and one wait time.
        GlobalConfigBean.AdConfigsBean localBestConfig = AdConfigManager.getInstance().getBidConfig(adPositionType);
        int expireTime = localBestConfig.a; // 获取全局缓存过期时间
        int loadTime = localBestConfig.d; // 获取最佳的返回等待时间

        // Bid configs are processed entirely before the ordinary configs, because every priority
        // handler built in the second loop needs the finished bid group.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfigBean.getBidConfigs();

        ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = positionConfigBean.getAdConfig();


        // 竞价组，预加载与非预加载各一种
        FillModeAdStrategy fillModeAdStrategy = null;
        // Only one of fillModeAdStrategy and adShowTask can become non-null in a call: preload
        // fills the first, non-preload the second.
        AdShowTask adShowTask = null;

        // 按优先级分层的责任链
        AdShowHandlerBase endHandler = null;
        // firstHandler is the head that gets returned, and endHandler is the tail that new
        // handlers are appended to. Both are null until the first ordinary config survives
        // filtering.
        AdShowHandlerBase firstHandler = null;

        // Priority of the most recently opened handler. It starts at -1, so the first kept config
        // whose priority differs from -1 opens the first handler.
        int lastPriority = -1;

        for (PositionConfigBean.PositionConfigItem adPositionConfig : bidConfigs) {
            // Returns null when the platform has no registered source or resolves only to the
            // generic SceneAdLoader; those failures were already reported with codes 501 or 502.
            AdLoader adLoader = createPrimedLoader(
                    sessionId,
                    context,
                    adPositionConfig,
                    adWorkerListener,
                    adWorkerParams,
                    sceneAdRequest,
                    startRequestConfigTime,
                    sceneName,
                    worker,
                    expireTime);
            if (adLoader == null) {
                String platform = adPositionConfig.getAdPlatform();
                LogUtils.loge(null, StringDecoder.decode("") + platform);
                LogUtils.loge(null, platform + StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), adPositionConfig.getAdId());

                // The checker is stateless, so a fresh instance per config changes nothing. The
                // three checks run in order total, position, platform, and the first cap hit
                // decides the reported code: 1, 2 or 3.
                LoaderFrequencyChecker loaderFrequencyChecker = new LoaderFrequencyChecker();
                // 全局请求次数上限
                if (loaderFrequencyChecker.isTotalLimitReached(adPositionConfig)) {
                    // Reports the rejection on the loader's statistics bean, then skips the
                    // config, so the loader built above is discarded.
                    AdStatisticsReporter.reportAdRequest(
                            adLoader.getStatisticsAdBean(), 1);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    continue;
                }

                // 广告位请求次数上限
                if (loaderFrequencyChecker.isPositionLimitReached(adPositionConfig)) {
                    AdStatisticsReporter.reportAdRequest(
                            adLoader.getStatisticsAdBean(), 2);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    continue;
                }

                // 广告源请求次数上限
                if (loaderFrequencyChecker.isPlatformLimitReached(adPositionConfig)) {
                    AdStatisticsReporter.reportAdRequest(
                            adLoader.getStatisticsAdBean(), 3);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                    continue;
                }

                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                // 支持计算ecpm的加载器才加入竞价组
                if (adLoader.isSupportCalculateECPM()) {
                    // A new params object is built for every qualifying loader, but only the first
                    // one is used, when the group is created. Later params are dropped, and the
                    // group always runs at priority 0.
                    AdGroupParams adGroupParams = new AdGroupParams();
                    adGroupParams.setWorker(worker);
                    adGroupParams.setPriority(0);
                    adGroupParams.setSceneName(sceneName);
                    adGroupParams.setListener(adWorkerListener);
                    adGroupParams.setContext(context);
                    adGroupParams.setWorkerParams(adWorkerParams);
                    adGroupParams.setStgId(positionConfigBean.getStgId());
                    adGroupParams.setAdPositionType(adPositionType);
                    adGroupParams.setSessionId(sessionId);

                    if (isPreload) { // 预加载
                        // In the bid loop the preload-support test comes after the frequency
                        // checks, so an unsupported loader may still have been counted in the cap
                        // statistics.
                        if (!adLoader.isSupportPreLoad()) { // 方案支持预加载，但是当前广告不支持
                            LogUtils.loge(null, StringDecoder.decode("") + adPositionConfig.getAdPlatform());
                        } else {
                            // Lazy creation keeps a single shared bid group per call, timed by the
                            // bid config's wait time.
                            if (fillModeAdStrategy == null) {
                                fillModeAdStrategy = new FillModeAdStrategy(adGroupParams);
                                fillModeAdStrategy.setLoadTime(loadTime);
                            }
                            fillModeAdStrategy.addLoader(adLoader);

                            // The group's load time is recorded on each member's statistics bean,
                            // so reports show the wait that applied to that loader.
                            adLoader.getStatisticsAdBean().setStratifyBestWaiting(
                                    fillModeAdStrategy.getLoadTime()
                            );
                        }
                    } else {
                        if (adShowTask == null) {
                            adShowTask = new AdShowTask(adGroupParams);
                            adShowTask.setLoadTime(loadTime);
                        }
                        adShowTask.addLoader(adLoader);

                        adLoader.getStatisticsAdBean().setStratifyBestWaiting(
                                adShowTask.getLoadTime()
                        );
                    }
                }
            }
        }


        // 其他配置，包含ecpmLimit和maxCount
        for (PositionConfigBean.PositionConfigItem adPositionConfig : adConfigs) {
            // thirdEcpm drives two filters below: the fill-high-eCPM skip and the ecpmLimit
            // show-count cap. Either filter is bypassed when it is null.
            Double thirdEcpm = adPositionConfig.getThirdEcpm();
            // Skip applies only in fill-high-eCPM mode with both prices present. Example: lowest
            // 50.0 with thirdEcpm 40.0 or 50.0 is skipped; thirdEcpm 60.0, or a null on either
            // side, keeps the config.
            boolean isLessBid = worker.isFillHighEcpmMode()
                    && (worker.getLowestEcmp() != null && thirdEcpm != null && worker.getLowestEcmp() >= thirdEcpm);

            if (isLessBid) {
                // 填充高ecpm模式下，跳过价格不高于当前最低ecpm的广告源
                continue;
            }

            // Unlike the bid loop, skipped configs here never build a loader, because the eCPM
            // skip runs before construction.
            AdLoader adLoader = createPrimedLoader(
                    sessionId,
                    context,
                    adPositionConfig,
                    adWorkerListener,
                    adWorkerParams,
                    sceneAdRequest,
                    startRequestConfigTime,
                    sceneName,
                    worker,
                    expireTime);
            if (adLoader == null) {
                // 加载器不存在
                LogUtils.loge(null, StringDecoder.decode("") + adPositionConfig.getAdPlatform());
                continue;
            }

            // Here preload support is checked before the frequency caps, so unsupported loaders
            // are dropped without touching the cap statistics.
            if (isPreload) { // 预加载
                if (!adLoader.isSupportPreLoad()) { // 方案支持预加载，但是当前广告不支持
                    LogUtils.loge(null, StringDecoder.decode("") + adPositionConfig.getAdPlatform());
                    continue;
                }
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), adPositionConfig.getAdId());

            LoaderFrequencyChecker loaderFrequencyChecker = new LoaderFrequencyChecker();
            // 全局请求次数上限
            if (loaderFrequencyChecker.isTotalLimitReached(adPositionConfig)) {
                AdStatisticsReporter.reportAdRequest(
                        adLoader.getStatisticsAdBean(), 1);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            // 广告位请求次数上限
            if (loaderFrequencyChecker.isPositionLimitReached(adPositionConfig)) {
                AdStatisticsReporter.reportAdRequest(
                        adLoader.getStatisticsAdBean(), 2);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                continue;
            }

            // 广告源请求次数上限
            if (loaderFrequencyChecker.isPlatformLimitReached(adPositionConfig)) {
                AdStatisticsReporter.reportAdRequest(
                        adLoader.getStatisticsAdBean(), 3);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }


            // Show-count recording starts off and is turned on only when a config is subject to
            // the ecpmLimit show cap further down.
            adLoader.setNeedRecordShowCount(false);

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            String recordShowCountKey = adPositionConfig.getRecordShowCountKey();
            // A config without a record key is never show-capped and keeps recording off.
            if (recordShowCountKey == null) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {

                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + recordShowCountKey);

                int ecpmLimit = positionConfigBean.getEcpmLimit();
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + ecpmLimit);

                // Integer.MAX_VALUE for ecpmLimit disables the show cap for every config of this
                // position.
                if (ecpmLimit == Integer.MAX_VALUE) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + thirdEcpm);

                    if (thirdEcpm != null) {
                        // Only prices at or above the limit are capped. Example: ecpmLimit 30 with
                        // thirdEcpm 35.0 is capped; 29.9 passes freely with recording left off.
                        if (thirdEcpm >= ecpmLimit) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            int maxShowCount = adPositionConfig.getMaxShowCount();
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + maxShowCount);

                            // The stored event count under the record key is the number of shows
                            // already recorded for this config.
                            int storage = AdStatistics.getInstance().getEventCount(recordShowCountKey);
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + storage);

                            // 只有这个时候才需要统计真正的展示次数
                            adLoader.setNeedRecordShowCount(true);
                            // Example: maxShowCount 3 with 3 stored shows reports code 4 and
                            // skips; 2 stored shows keeps the loader with recording on. A
                            // maxShowCount of 0 blocks every capped config.
                            boolean isMaxCountLimit = storage >= maxShowCount;
                            if (isMaxCountLimit) {
                                AdStatisticsReporter.reportAdRequest(
                                        adLoader.getStatisticsAdBean(), 4);

                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                                continue;
                            }

                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            // A new handler opens only when priority differs from the last kept config's. Grouping
            // therefore follows list order, not value: priorities 1, 1, 2, 1 produce three
            // handlers, [1,1], [2], [1].
            int priority = adPositionConfig.getPriorityS();
            boolean isDifferPriority = lastPriority != priority;
            if (isDifferPriority) {
                AdGroupParams adGroupParams = new AdGroupParams();
                adGroupParams.setWorker(worker);
                adGroupParams.setPriority(priority);
                adGroupParams.setSceneName(sceneName);
                adGroupParams.setListener(adWorkerListener);
                adGroupParams.setContext(context);
                adGroupParams.setWorkerParams(adWorkerParams);
                adGroupParams.setStgId(positionConfigBean.getStgId());
                adGroupParams.setSessionId(sessionId);
                adGroupParams.setAdPositionType(adPositionType);

                AdShowHandlerBase nextStrategy;
                // Each handler receives the same bid group object, so a bid group built above is
                // carried by every layer of the chain. When no bid config qualified, the strategy
                // is null.
                if (isPreload) {
                    nextStrategy = new PushAdLoader(adGroupParams);

                    // 集合策略
                    nextStrategy.setStrategy(fillModeAdStrategy);
                    nextStrategy.setLoadTime(loadTime); // 竞价最佳的返回等待时间
                } else {
                    nextStrategy = new AdShowChainHandler(adGroupParams);

                    // 集合策略
                    nextStrategy.setStrategy(adShowTask);
                    nextStrategy.setLoadTime(loadTime); // 竞价最佳的返回等待时间
                }

                // Appends the new handler at the tail; setNextGroup is what passes control from
                // one priority layer to the next.
                if (firstHandler == null) {
                    firstHandler = nextStrategy;
                    endHandler = nextStrategy;
                } else {
                    endHandler.setNextGroup(nextStrategy);
                    endHandler = nextStrategy;
                }
                // Only updated when a handler opens, so later configs of the same priority reuse
                // endHandler.
                lastPriority = priority;
            }

            AdShowHandlerBase adGroup = endHandler;

            // The loader joins the current tail handler, which is the handler of its own priority
            // run.
            adGroup.addLoader(adLoader);

            adLoader.getStatisticsAdBean().setStratifyBestWaiting(
                    adGroup.getLoadTime()
            );
        }

        // 无其他广告源加载，但是有竞价组，创建一个责任组
        boolean isLocalLoaderCreate = (fillModeAdStrategy != null || adShowTask != null);
        // Without this block, bid-only positions would return null even though a bid group exists.
        if (firstHandler == null && isLocalLoaderCreate) {

            AdGroupParams adGroupParams = new AdGroupParams();
            adGroupParams.setWorker(worker);
            adGroupParams.setPriority(0);
            adGroupParams.setSceneName(sceneName);
            adGroupParams.setListener(adWorkerListener);
            adGroupParams.setContext(context);
            adGroupParams.setWorkerParams(adWorkerParams);
            adGroupParams.setStgId(positionConfigBean.getStgId());
            adGroupParams.setSessionId(sessionId);
            adGroupParams.setAdPositionType(adPositionType);

            // The inner null checks match isPreload, since only the matching bid group can be
            // non-null. This handler gets no setLoadTime call, unlike those built in the loop.
            if (isPreload) {
                if (fillModeAdStrategy != null) {
                    firstHandler = new PushAdLoader(adGroupParams);

                    // 集合策略
                    firstHandler.setStrategy(fillModeAdStrategy);
                }
            } else {
                if (adShowTask != null) {
                    firstHandler = new AdShowChainHandler(adGroupParams);

                    // 集合策略
                    firstHandler.setStrategy(adShowTask);
                }
            }
        }

        // May be null when no ordinary config survived and no bid loader qualified; the caller
        // must handle an empty chain.
        return firstHandler;
    }

    /**
     * 创建一个准备好的加载器
     */
    private static AdLoader createPrimedLoader(String sessionId, Context context,
                                               PositionConfigBean.PositionConfigItem adPositionConfig,
                                               IAdListener adWorkerListener,
                                               AdWorkerParams adWorkerParams,
                                               SceneAdRequest sceneAdRequest,
                                               long startRequestConfigTime,
                                               String sceneName,
                                               AdWorker worker,
                                               int expireTime) {
        // 寻找广告源
        String adSourceType = adPositionConfig.getAdPlatform();
        // The platform string from the config is the lookup key for the registered source.
        AdSource adSource = AdSourceManager.requireInstance().getAdSource(adSourceType);
        // 广告源不存在
        if (adSource == null) {
            // Even when the source is missing, a throwaway SceneAdLoader is built over a
            // SimpleAdSource. Its only use is supplying a statistics bean for the code 501 report.
            LogUtils.loge(null, StringDecoder.decode("") + adSourceType);

            // 这个地方如果加载器不存在，则统一报错
            SimpleAdSource simpleAdSource = new SimpleAdSource(adSourceType);
            SceneAdLoader sceneAdLoader = new SceneAdLoader(context,
                    simpleAdSource, adPositionConfig, adWorkerListener, adWorkerParams, sceneName);
            AdStatisticsReporter.reportAdRequestResult(sceneAdLoader.getStatisticsAdBean(),
                    501, StringDecoder.decode(""));

            return null;
        }

        // 创建广告加载器
        AdLoader adLoader = createAdLoader(context, adSource, adPositionConfig, adWorkerListener,
                adWorkerParams, sceneName);


        // Configuration happens before the SceneAdLoader test, so the code 502 report below
        // already carries the session id on its statistics bean.
        adLoader.setSceneAdRequest(sceneAdRequest);
        adLoader.setRequestConfigTimeCost(startRequestConfigTime);
        adLoader.setTargetWorker(worker);

        adLoader.setSessionId(sessionId);

        // expireTime is the bid config's field a, shared by every loader built in one
        // buildStratifyChain call.
        adLoader.setCacheExpireTime(expireTime);

        adLoader.getStatisticsAdBean().setSessionId(sessionId);

        // createAdLoader returns SceneAdLoader only as its fallback, so this marks a registered
        // source with no concrete loader. It reports 502 and returns null, so callers skip it.
        if (adLoader instanceof SceneAdLoader) {
            // 找不到具体的广告加载器
            AdStatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(),
                    502, StringDecoder.decode(""));
            return null;
        }
        return adLoader;
    }


    /**
     * Stateless: each check reads limits from AdConfigManager and live counts from AdStatistics on
     * every call. A check returns true only when its cap is configured and already reached.
     */
    public static class LoaderFrequencyChecker {

        /**
         * Private constructor; only the enclosing dispatcher creates instances.
         */
        private LoaderFrequencyChecker() {

        }

        /**
         * 广告位请求次数上限
         */
        public boolean isPositionLimitReached(PositionConfigBean.PositionConfigItem positionConfigItem) {

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            String adPlatform = positionConfigItem.getAdPlatform();
            int adPositionType = positionConfigItem.getAdPositionType();

            // One specific platform is exempt from the position cap and always returns false.
            if (adPlatform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return false;
            }

            GlobalConfigBean.AdShowLimitConfig adShowLimitConfig =
                    AdConfigManager.getInstance().getAdShowLimitConfig();
            // A missing total-limit block also disables the position cap, even though the position
            // limits are read from a separate map.
            if (adShowLimitConfig == null || adShowLimitConfig.getTotalLimit() == null) {
                // 广告位请求次数上限配置为空
                return false;
            }

            if (adShowLimitConfig.isPositionLimitEnabled()) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));

                // Count is taken per position type, so all configs of the same position type share
                // one counter.
                int currentPositionCount = AdStatistics.getInstance().getPositionSourceCount(adPositionType);
                Map<Integer, Integer> positionCountMap = adShowLimitConfig.getPositionLimits();

                // Position types with no entry in the map are uncapped.
                if (!positionCountMap.containsKey(adPositionType)) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode(""));
                    return false;
                }
                Integer positionCount = positionCountMap.get(adPositionType);

                if (positionCount == null) {
                    return false;
                }

                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + positionCount);
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + currentPositionCount);

                // Zero or negative limits mean no cap. Example: limit 10 with 10 recorded returns
                // true; 9 recorded returns false.
                if (positionCount > 0) {
                    if (currentPositionCount >= positionCount) {
                        // 超过限制次数
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        return true;
                    }
                    LogUtils.logi(StringDecoder.decode(""),
                            StringDecoder.decode("") + adPositionType + StringDecoder.decode(""));
                }

            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }

            return false;
        }

        /**
         * 全局请求次数上限
         */
        public boolean isTotalLimitReached(PositionConfigBean.PositionConfigItem positionConfigItem) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            String positionAdSrouce = positionConfigItem.getAdPlatform();

            // The same kind of platform exemption as the position check: a matching platform is
            // never subject to the total cap.
            if (positionAdSrouce.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return false;
            }

            GlobalConfigBean.AdShowLimitConfig adShowLimitConfig =
                    AdConfigManager.getInstance().getAdShowLimitConfig();
            if (adShowLimitConfig == null) {
                return false;
            }

            // 获取全局配置
            GlobalConfigBean.AdShowLimitConfig.DailyRequestLimit config = adShowLimitConfig.getTotalLimit();
            if (config == null) {
                return false;
            }

            // Field a of the daily limit is the global cap; a value of zero or below disables it.
            int allowReqMaxCount = config.a;
            if (allowReqMaxCount <= 0) {
                // 全局上限未配置，不判断
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + allowReqMaxCount);

            // The counted total excludes one source type's count before comparing. Example: cap
            // 100, total 120, excluded 25 gives 95, which is under the cap, so false.
            int adTotalCount = AdStatistics.getInstance().getSourceCount();
            int tBResponseAdCount = AdStatistics.getInstance().getSourceTypeCount(StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adTotalCount);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + tBResponseAdCount);
            adTotalCount -= tBResponseAdCount;
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adTotalCount);
            // The comparison is inclusive: reaching exactly the cap counts as reached.
            if (adTotalCount >= allowReqMaxCount) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return true;
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }

        /**
         * 广告源请求次数上限
         */
        public boolean isPlatformLimitReached(PositionConfigBean.PositionConfigItem positionConfigItem) {

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            // Unlike the other two checks, no platform is exempted here; unmatched platforms
            // simply fall to -1.
            String adPlatform = positionConfigItem.getAdPlatform();

            GlobalConfigBean.AdShowLimitConfig adShowLimitConfig =
                    AdConfigManager.getInstance().getAdShowLimitConfig();
            if (adShowLimitConfig == null) {

                return false;
            }

            // 获取全局配置
            GlobalConfigBean.AdShowLimitConfig.DailyRequestLimit config = adShowLimitConfig.getTotalLimit();
            if (config == null) {

                return false;
            }

            // 按广告源取对应的上限
            int platformAllowReqMaxCount;
            // Switching on hashCode and then confirming with equals maps exactly four platform
            // strings to fields b through e. A different string with a colliding hash still gets
            // -1.
            switch (adPlatform.hashCode()) {
                case 67034:
                    platformAllowReqMaxCount = adPlatform.equals(StringDecoder.decode("")) ? config.b : -1;
                    break;
                case 70423:
                    platformAllowReqMaxCount = adPlatform.equals(StringDecoder.decode("")) ? config.c : -1;
                    break;
                case 1202078029:
                    platformAllowReqMaxCount = adPlatform.equals(StringDecoder.decode("")) ? config.d : -1;
                    break;
                case 93498907:
                    platformAllowReqMaxCount = adPlatform.equals(StringDecoder.decode("")) ? config.e : -1;
                    break;
                default:
                    // 默认不判断当前广告源
                    platformAllowReqMaxCount = -1;
                    break;
            }


            // -1 or any non-positive configured value leaves the platform uncapped.
            if (platformAllowReqMaxCount > 0) {

                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode("") + platformAllowReqMaxCount);

                // The run count is the per-source-type counter for this exact platform string.
                // Example: limit 20 with 20 recorded returns true; 19 recorded returns false.
                int runCount = AdStatistics.getInstance().getSourceTypeCount(adPlatform);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + runCount);

                if (runCount >= platformAllowReqMaxCount) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    return true;
                }
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            return false;
        }
    }

}
