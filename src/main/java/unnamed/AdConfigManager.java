/*
 * Holds process-wide ad settings: bid prices, project id, show limits, per-type ad configs and a
 * product-ID to position-ID mapping. init() starts the remote global-config request, fills the
 * local mapping from the cache or, if the cache is empty, from an asset on a background task, and
 * schedules the remote mapping request three seconds later. Global-config results go through
 * applyConfig, and a failed request falls back to the cached copy. The two mapping maps are read
 * under the read lock and filled by the remote callback under the write lock, and whenever the
 * remote map is non-empty, lookups use it instead of the local one.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 全局广告配置管理器（单例模式）。
 * <p>
 * 管理广告SDK的全局广告配置，包括广告源配置、产品ID到位置ID的映射、展示限制等。
 * 支持本地配置缓存与远程配置获取。
 */
public class AdConfigManager {

    /**
     * Private so the only instance is the one created by InstanceHolder.
     */
    private AdConfigManager() {
    }

    /** 竞价胜出价格 */
    private BigDecimal winPrice;
    /** 竞价失败价格 */
    private BigDecimal lossPrice;

    /** 项目ID */
    private String projectId;

    /** 上次成功获取远程全局配置的时间，用于判断是否需要重新请求 */
    private long lastFetchTime;

    /** 广告展示限制配置 */
    private GlobalConfigBean.AdShowLimitConfig adShowLimitConfig;

    /** 读写锁，保证线程安全 */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /** 远程获取的位置ID映射 */
    private final Map<String, String> remotePosMap = new HashMap<>();
    /** 本地缓存的位置ID映射 */
    private final Map<String, String> localPosMap = new HashMap<>();

    /** 出价类型 */
    private Integer bidType;

    /** 按类型存放的广告配置 */
    private final Map<Integer, GlobalConfigBean.AdConfigsBean> configsByType = new HashMap<>();

    /**
     * 获取 AdConfigManager 单例实例。
     *
     * @return AdConfigManager 实例
     */
    public static AdConfigManager getInstance() {
        // Delegates to the holder class, whose static field the JVM initializes on first access,
        // so no explicit locking is needed here.
        return InstanceHolder.getInstance();
    }

    /**
     * 静态内部类实现单例模式。
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded; JVM class initialization runs once and is
         * visible to all threads.
         */
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private InstanceHolder() {
        }

        public static AdConfigManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 应用配置，将GlobalConfigBean中的配置应用到各个组件。
     *
     * @param globalConfigBean 全局广告配置Bean
     */
    private void applyConfig(GlobalConfigBean globalConfigBean) {
        // A null bean, such as an empty cache after a failed request, leaves every current value
        // untouched.
        if (globalConfigBean == null) {
            return;
        }
        // Assigned even when the new bean's limit config is null, which replaces the previous
        // value.
        adShowLimitConfig = globalConfigBean.adShowLimitConfig;
        // A value BigDecimal cannot parse throws and is swallowed; winPrice is parsed first, so a
        // bad lossPrice still lets winPrice change, while a bad winPrice skips both and the
        // getters fall back to 1 if still null.
        try {
            winPrice = new BigDecimal(globalConfigBean.winPrice);
            lossPrice = new BigDecimal(globalConfigBean.lossPrice);
        } catch (Exception e) {
        }
        String appSourceConfigJson = globalConfigBean.appSourceConfig;
        projectId = globalConfigBean.projectId;
        // The source config is only stored and reloaded when non-empty, so an empty field keeps
        // the previously stored one.
        if (!TextUtils.isEmpty(appSourceConfigJson)) {
            // Runs before AdSourceConfigStore.reload(), AdSourceManager.initConfigs() and
            // loadBidType, in that order, so the bid type is read after the store and manager have
            // been refreshed.
            ConfigCache.saveAppSourceConfig(appSourceConfigJson);
            AdSourceConfigStore.reload();
            try {
                // An exception from initConfigs skips loadBidType and is swallowed; getBidType
                // then retries the lookup lazily.
                AdSourceManager.requireInstance().initConfigs();
                loadBidType();
            } catch (Exception e) {
            }
        }
        List<GlobalConfigBean.AdConfigsBean> configs = globalConfigBean.configs;
        // Entries are keyed by each bean's c value; a later entry with the same c overwrites an
        // earlier one, and types missing from this list keep any entry a previous config stored,
        // since the map is never cleared.
        if (configs != null && !configs.isEmpty()) {
            for (GlobalConfigBean.AdConfigsBean adConfigsBean : globalConfigBean.configs) {
                configsByType.put(adConfigsBean.c, adConfigsBean);
            }
        }
    }

    /**
     * 从本地assets加载位置ID映射配置。
     */
    private void loadLocalPosMap() {
        // The asset name comes from StringDecoder; a null result skips parsing and leaves
        // localPosMap unchanged.
        String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if (json != null) {
            List<AdProdID2PosAdIDBean> adProdID2PosAdIDBeans = null;
            try {
                // A parse failure is printed and leaves the list null, so nothing is added.
                adProdID2PosAdIDBeans = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adProdID2PosAdIDBeans != null) {
                try {
                    // The write lock keeps mapProductId and hasPosMapping from reading while
                    // entries are added; a repeated product ID keeps the last position ID.
                    lock.writeLock().lock();
                    for (int i = 0; i < adProdID2PosAdIDBeans.size(); i++) {
                        AdProdID2PosAdIDBean bean = adProdID2PosAdIDBeans.get(i);
                        localPosMap.put(bean.productID, bean.positionId);
                    }
                } finally {
                    lock.writeLock().unlock();
                }
            }
        }
    }

    /**
     * 异步获取远程广告配置，失败时使用缓存的配置。
     */
    private void fetchRemoteConfig() {
        // The request is asynchronous, so configuration can change after init() or
        // getAdShowLimitConfig() has returned.
        AdConfigApi.getInstance(SceneAdSdk.getApplication())
                .requestGlobalConfig(new RequestCallback<GlobalConfigBean>() {
                    @Override
                    public void onSuccess(GlobalConfigBean result) {
                        applyConfig(result);
                        // 缓存远程配置，供下次启动使用
                        ConfigCache.saveGlobalConfig(result);
                        // 记录获取时间，12小时后允许重新请求
                        lastFetchTime = SystemClock.elapsedRealtime();
                    }

                    @Override
                    public void onFail(String err) {
                        // 请求失败时尝试使用缓存的配置
                        GlobalConfigBean cachedConfig = ConfigCache.getGlobalConfig();
                        // lastFetchTime is not updated on failure, so getAdShowLimitConfig
                        // requests again on its next call if the 12-hour window is still exceeded.
                        applyConfig(cachedConfig);
                    }
                });
    }

    /**
     * 加载缓存的位置ID映射配置，没有缓存时从本地assets加载。
     */
    private void loadCachedPosMap() {
        // A non-empty cached map is copied straight into localPosMap; only an absent or empty
        // cache triggers the asset load.
        Map<String, String> cachedPosMap = ConfigCache.getPosIdMap();
        if (cachedPosMap == null || cachedPosMap.isEmpty()) {
            // Handed to AsyncExecutor instead of running inline; until it finishes, lookups return
            // the product ID unchanged.
            AsyncExecutor.execute(this::loadLocalPosMap);
        } else {
            localPosMap.putAll(cachedPosMap);
        }
    }

    /**
     * 远程获取位置ID映射配置。
     * <p>
     * 如果远程数据为空则忽略。
     * 远程配置不为空时会清空本地Map。
     */
    private void fetchRemotePosMap() {
        // One StatisticsAdBean per request records start and finish times, with result code 0 on
        // success or -1 on failure, before being reported.
        final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        AdConfigApi.getInstance(SceneAdSdk.getApplication())
                .requestPosIdMapping(new RequestCallback<List<AdProdID2PosAdIDBean>>() {
                    @Override
                    public void onSuccess(List<AdProdID2PosAdIDBean> adProdID2PosAdIDBeans) {
                        // 远程数据为空则忽略
                        if (adProdID2PosAdIDBeans.isEmpty()) {
                            // Returning here also skips the statistics report, so an empty
                            // response is reported as neither success nor failure.
                            return;
                        }
                        statisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
                        statisticsAdBean.setConfigResultCode(0);
                        AdStatisticsReporter.reportConfigResult(statisticsAdBean);
                        try {
                            lock.writeLock().lock();
                            // 更新远程位置ID映射
                            for (int i = 0; i < adProdID2PosAdIDBeans.size(); i++) {
                                // Entries are merged into remotePosMap, which is never cleared, so
                                // product IDs from earlier responses survive later ones.
                                AdProdID2PosAdIDBean bean = adProdID2PosAdIDBeans.get(i);
                                remotePosMap.put(bean.productID, bean.positionId);
                            }
                            if (!remotePosMap.isEmpty()) {
                                // 远程配置生效后，移除本地位置ID映射配置
                                localPosMap.clear();
                                // Caching the remote map means the next init's loadCachedPosMap
                                // finds it and skips the asset load.
                                ConfigCache.savePosIdMap(remotePosMap);
                            }
                        } finally {
                            lock.writeLock().unlock();
                        }
                    }

                    @Override
                    public void onFail(String err) {
                        statisticsAdBean.setConfigResultCode(-1);
                        statisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
                        AdStatisticsReporter.reportConfigResult(statisticsAdBean);
                    }
                });
    }

    /**
     * 从缓存中加载出价类型配置
     */
    private void loadBidType() {
        // The config key comes from StringDecoder; a missing config leaves bidType as it was, null
        // until a config is first found.
        AdSourceIDConfig config = AdSourceConfigStore.getInstance().getConfig(StringDecoder.decode(""));
        if (config != null) {
            bidType = config.bidType;
        }
    }

    /**
     * 初始化，加载本地配置并异步获取远程配置。
     */
    public void init() {
        // Call order is the source config store first, then the global-config request, which can
        // reach loadBidType through applyConfig, then the cached mapping, then EcpmStatistics, and
        // last the delayed mapping request.
        AdSourceConfigStore.init();
        fetchRemoteConfig();
        loadCachedPosMap();
        EcpmStatistics.getInstance().refresh();
        // 3秒后异步获取远程位置ID映射
        AsyncExecutor.postDelayed(this::fetchRemotePosMap, 3 * 1000);
    }

    /**
     * 映射产品ID到位置ID。
     *
     * @param productId 产品ID
     * @return 对应的位置ID，如果没有映射则返回原产品ID
     */
    public String mapProductId(String productId) {
        try {
            lock.readLock().lock();
            // Uses remotePosMap whenever it is non-empty, else localPosMap; e.g. with remote A→P1,
            // A maps to P1 and B maps to B, and an entry mapped to an empty value also returns the
            // input.
            Map<String, String> map = localPosMap;
            if (remotePosMap != null && !remotePosMap.isEmpty()) {
                map = remotePosMap;
            }
            if (map != null && map.containsKey(productId)) {
                String result = map.get(productId);
                return TextUtils.isEmpty(result) ? productId : result;
            }
            return productId;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 获取广告展示限制配置。
     *
     * @return 广告展示限制配置，距上次获取超过12小时时会重新获取远程配置
     */
    public GlobalConfigBean.AdShowLimitConfig getAdShowLimitConfig() {
        // Refetches when more than 12 h (43,200,000 ms) of elapsedRealtime has passed since the
        // last success; the fetch is asynchronous, so this call still returns the current value,
        // which may be null. With lastFetchTime at 0 the test compares against device uptime.
        if (SystemClock.elapsedRealtime() - lastFetchTime > 12 * 60 * 60 * 1000L) {
            fetchRemoteConfig();
        }
        return adShowLimitConfig;
    }

    /**
     * 获取出价类型，未配置时返回1
     */
    public int getBidType() {
        // Retries the lookup when the store had no config at applyConfig time; 1 is returned while
        // no bid type is found.
        if (bidType == null) {
            loadBidType();
        }
        return bidType == null ? 1 : bidType;
    }

    /**
     * 获取指定类型的广告配置
     *
     * @param typ 类型
     */
    public GlobalConfigBean.AdConfigsBean getBidConfig(int typ) {
        // Types that no applied config has provided get defaultConfig().
        if (configsByType.containsKey(typ)) {
            return configsByType.get(typ);
        }
        return GlobalConfigBean.AdConfigsBean.defaultConfig();
    }

    /**
     * 获取竞价失败价格
     *
     * @return 配置未获取到时，返回默认的1
     */
    public BigDecimal getLossPrice() {
        // The default is stored in the field, so later calls return the same object until
        // applyConfig replaces it.
        if (null == lossPrice) {
            lossPrice = BigDecimal.valueOf(1);
        }
        return lossPrice;
    }

    /**
     * Null until applyConfig has run with a non-null bean, and set to whatever that bean holds,
     * including null.
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * 获取竞价胜出价格
     *
     * @return 配置未获取到时，返回默认的1
     */
    public BigDecimal getWinPrice() {
        // Same lazy default as getLossPrice: the stored 1 is kept until applyConfig parses a
        // price.
        if (null == winPrice) {
            winPrice = BigDecimal.valueOf(1);
        }
        return winPrice;
    }

    /**
     * 检查是否存在某个产品ID的位置ID映射。
     *
     * @param productId 产品ID
     * @return 如果存在映射则返回true，否则返回false
     */
    public boolean hasPosMapping(String productId) {
        try {
            lock.readLock().lock();
            // Same map choice as mapProductId, so true means mapProductId will consult this entry,
            // though it still returns the input when the mapped value is empty.
            Map<String, String> map = localPosMap;
            if (remotePosMap != null && !remotePosMap.isEmpty()) {
                map = remotePosMap;
            }
            return map != null && map.containsKey(productId);
        } finally {
            lock.readLock().unlock();
        }
    }
}
