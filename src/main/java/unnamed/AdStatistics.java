/*
 * Keeps per-day counters of ad loads and named events, loading each stats object lazily from
 * ConfigCache and saving it back after every update. Each getter loads its object on first use,
 * then compares the stored timestamp with now. On a new day it swaps in empty maps and restamps
 * the object, so every count starts over daily. recordLoad feeds the position and source counters
 * and recordEvent feeds the event counters, while the read methods return 0 for any key not yet
 * counted. One shared instance is reached through getInstance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告指标统计
 *
 */

public class AdStatistics {
    /**
     * Cached event stats; null until getEventStats first loads them, and recordEvent saves this
     * same object after counting.
     */
    private ConfigCache.EventStats eventStats = null;
    /**
     * Position and source stats are likewise loaded on first access by their getters and then held
     * for the life of the singleton.
     */
    private ConfigCache.PositionStats positionStats;
    private ConfigCache.SourceStats sourceStats;
    /**
     * Returns the live event count map, resetting it when the cached timestamp is from another
     * day; the later null check covers a loaded object whose map was never set. Example: stats
     * stamped yesterday are restamped now and start from an empty map, so the next recordEvent for
     * any name writes 1.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getEventStats() {
        if (eventStats == null) {
            eventStats = ConfigCache.loadEventStats();
        }
        long currentTime = System.currentTimeMillis();
        long cacheTime = eventStats.timestamp;
        boolean isSameDay = DateUtils.isSameDay(currentTime, cacheTime);
        if (!isSameDay) {
            eventStats.timestamp = System.currentTimeMillis();
            eventStats.counts = new ConcurrentHashMap<>();
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

        }
        if (eventStats.counts == null) {
            eventStats.counts = new ConcurrentHashMap<>();
        }
        return eventStats.counts;
    }
    /**
     * 获取配置信息 源
     *
     * @return configBean
     */
    private ConfigCache.SourceStats getSourceStats() {
        if (sourceStats == null) {
            sourceStats = ConfigCache.loadSourceStats();
        }
        //判断是否是同一天，如果不是同一天，则历史统计失效，清空历史统计
        long time = System.currentTimeMillis();
        long cacheTime = sourceStats.timestamp;
        if (!DateUtils.isSameDay(time, cacheTime)) {
            sourceStats.timestamp = System.currentTimeMillis();
            sourceStats.counts = new ConcurrentHashMap<>();
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

        }
        return sourceStats;
    }
    /**
     * 获取配置信息
     *
     * @return configBean
     */
    private ConfigCache.PositionStats getPositionStats() {
        if (positionStats == null) {
            positionStats = ConfigCache.loadPositionStats();
        }
        long time = System.currentTimeMillis();
        boolean isSameDay = DateUtils.isSameDay(time, positionStats.timestamp);
        //判断是否是同一天，如果不是同一天，则历史统计失效，清空历史统计
        if (!isSameDay) {
            positionStats.timestamp = System.currentTimeMillis();
            positionStats.requestCounts = new ConcurrentHashMap<>();
            positionStats.validCounts = new ConcurrentHashMap<>();
            positionStats.loadCounts = new ConcurrentHashMap<>();
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

        }
        return positionStats;
    }
    /**
     * The static field is created when the JVM first initializes this holder, which gives one
     * lazily built instance without explicit locking.
     */
    public static class SingletonHolder {
        private static final AdStatistics instance = new AdStatistics();
        private SingletonHolder() {
        }
        public static AdStatistics getInstance() {
            return instance;
        }
    }
    public static AdStatistics getInstance() {
        return SingletonHolder.getInstance();
    }
    private AdStatistics() {
    }
    /**
     * 针对广告点 记录 打点 记录和上报流程
     */
    public void recordLoad(AdLoader adLoaderWrapper) {
        //广告点位 type
        int positionType = adLoaderWrapper.getPositionType();
        ConfigCache.PositionStats configBeanPosBasic = getPositionStats();
        ConcurrentHashMap<Integer, Integer> postReportParams = configBeanPosBasic.requestCounts;
        //统计广告点 所有有效的广告数
        ConcurrentHashMap<Integer, Integer> postValidParams = configBeanPosBasic.validCounts;
        // The running total defaults to 1 and is raised below only when the source map already has
        // entries, so the first sourced load of a day stores 1.
        int sourceTotal = 1;
        int requestCount = 1;
        // A missing key and a null value both count as zero, so the stored value becomes 1; the
        // same pattern repeats for each counter below.
        if (!postReportParams.isEmpty() && postReportParams.containsKey(positionType)) {
            Integer report = postReportParams.get(positionType);
            if (report != null) {
                requestCount = report + 1;
            }
        }
        postReportParams.put(positionType, requestCount);
        // Only loads whose source type differs from this value count as valid, so the valid count
        // can stay below the request count.
        if (!StringDecoder.decode("").equals(adLoaderWrapper.getSource().getSourceType())) {
            int validCount = 1;
            if (!postValidParams.isEmpty() && postValidParams.containsKey(positionType)) {
                Integer valid = postValidParams.get(positionType);
                if (valid != null) {
                    validCount = valid + 1;
                }
            }
            postValidParams.put(positionType, validCount);
        }
        // Load counts are raised on every call exactly like request counts, so both maps hold the
        // same number for a position until the daily reset.
        ConcurrentHashMap<Integer, Integer> postRepeat = configBeanPosBasic.loadCounts;
        int loadCount = 1;
        if (!postRepeat.isEmpty() && postRepeat.containsKey(positionType)) {
            Integer postRepeatValid = postRepeat.get(positionType);
            if (postRepeatValid != null) {
                loadCount = postRepeatValid + 1;
            }
        }
        postRepeat.put(positionType, loadCount);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode("") + requestCount);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode("") + loadCount);
        // Position stats are saved before the source branch, so they persist even when the loader
        // has no source.
        ConfigCache.savePositionStats(configBeanPosBasic);
        AdSource eventWrapper = adLoaderWrapper.getSource();
        if (eventWrapper != null) {
            String eventSource = eventWrapper.getSourceType();
            //先 统计 总和
            ConfigCache.SourceStats configBeanSource = getSourceStats();
            ConcurrentHashMap<String, Integer> postSourceReport = configBeanSource.counts;
            int sourceCount = 1;
            // When the map is empty, both counts keep their default of 1.
            if (!postSourceReport.isEmpty()) {
                if (postSourceReport.containsKey(eventSource)) {
                    Integer source = postSourceReport.get(eventSource);
                    if (source != null) {
                        sourceCount = source + 1;
                    }
                }
                if (postSourceReport.containsKey(StringDecoder.decode(""))) {
                    Integer report = postSourceReport.get(StringDecoder.decode(""));
                    if (report != null) {
                        sourceTotal = 1 + report;
                    }
                }
            }
            // The total is written under a fixed key in the same map as the per-source counts.
            postSourceReport.put(StringDecoder.decode(""), sourceTotal);
            postSourceReport.put(eventSource, sourceCount);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + sourceTotal);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + eventSource + StringDecoder.decode("") + sourceCount);
            ConfigCache.saveSourceStats(configBeanSource);
        }
    }
    /**
     * 任意 event 落库，只管统计 次数
     *
     * @param event 事件 名称，源头点
     */
    public void recordEvent(String event) {
        if (event == null) {
            return;
        }
        ConcurrentHashMap<String, Integer> configEvent = getEventStats();
        int count = 1;
        if (!configEvent.isEmpty()) {
            if (configEvent.containsKey(event)) {
                Integer type = configEvent.get(event);
                if (type != null) {
                    count = type + 1;
                }
            }
        }
        configEvent.put(event, count);
        LogUtils.logi(StringDecoder.decode(""), event + StringDecoder.decode("") + count);
        // Saves the field directly, which the getEventStats call above has already made non-null.
        ConfigCache.saveEventStats(eventStats);
    }
    /**
     * 针对 广告点位统计 的总数量
     *
     * @param adPosition 广告点位 类型
     * @return 对应的数量
     */
    public int getPositionCount(int adPosition) {
        ConfigCache.PositionStats configBeanEvent = getPositionStats();
        ConcurrentHashMap<Integer, Integer> postValidParams = configBeanEvent.requestCounts;
        if (!postValidParams.isEmpty()) {
            if (postValidParams.containsKey(adPosition)) {
                Integer valid = postValidParams.get(adPosition);
                if (valid != null) {
                    return valid;
                }
            }
        }
        return 0;
    }
    /**
     * 针对 广告点位统计 的有效数量
     *
     * @param adPosition 广告点位 类型
     * @return 对应的有效数量
     */
    public int getPositionSourceCount(int adPosition) {
        ConfigCache.PositionStats configBeanEvent = getPositionStats();
        ConcurrentHashMap<Integer, Integer> postValidParams = configBeanEvent.validCounts;
        if (!postValidParams.isEmpty()) {
            if (postValidParams.containsKey(adPosition)) {
                Integer valid = postValidParams.get(adPosition);
                if (valid != null) {
                    return valid;
                }
            }
        }
        return 0;
    }
    /**
     * 获取所有源总和
     *
     * @return 对应的数量
     */
    public int getSourceCount() {
        return getSourceTypeCount(StringDecoder.decode(""));
    }
    /**
     * 针对 每一个广告的 源 总数量
     *
     * @param type 源 类型
     * @return 对应的数量
     */
    public int getSourceTypeCount(String type) {
        ConfigCache.SourceStats configBeanEvent = getSourceStats();
        ConcurrentHashMap<String, Integer> postSourceReport = configBeanEvent.counts;
        if (!postSourceReport.isEmpty()) {
            if (postSourceReport.containsKey(type)) {
                Integer report = postSourceReport.get(type);
                if (report != null) {
                    return report;
                }
            }
        }
        return 0;
    }
    /**
     * 针对广告位 统计 加载 总数量
     *
     * @param adPosition 广告点位 类型
     * @return 对应的总数
     */
    public int getPositionLoadCount(int adPosition) {
        ConfigCache.PositionStats configBeanEvent = getPositionStats();
        ConcurrentHashMap<Integer, Integer> postRepeat = configBeanEvent.loadCounts;
        if (!postRepeat.isEmpty()) {
            if (postRepeat.containsKey(adPosition)) {
                Integer repeat = postRepeat.get(adPosition);
                if (repeat != null) {
                    return repeat;
                }
            }
        }
        return 0;
    }
    /**
     * 输出所有 event 的次数
     *
     * @return 每个 event 及其次数
     */
    public String dumpEventCounts() {
        StringBuilder builder = new StringBuilder();
        ConcurrentHashMap<String, Integer> configEvent = getEventStats();
        for (String key : ((AbstractMap<String, Integer>) configEvent).keySet()) {
            Integer t = configEvent.get(key);
            if (t == null) {
                continue;
            }
            builder.append(key);
            builder.append(StringDecoder.decode(""));
            builder.append(t);
            builder.append("\n");
            builder.append("\n");
        }
        return builder.toString();
    }
    /**
     * 任意 event 获取次数，只管统计 次数
     */
    public int getEventCount(String type) {
        ConcurrentHashMap<String, Integer> configEvent = getEventStats();
        if (!configEvent.isEmpty()) {
            if (configEvent.containsKey(type)) {
                Integer count = configEvent.get(type);
                if (count != null) {
                    return count;
                }
            }
        }
        return 0;
    }
}
