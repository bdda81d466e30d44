package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置与广告统计的本地缓存（json 存在 SharedPreferences 里）
 */
public final class ConfigCache {

    private static final String PREFS_NAME = "sceneadsdk_config_cache";
    private static final String KEY_EVENT_STATS = "event_stats";
    private static final String KEY_POSITION_STATS = "position_stats";
    private static final String KEY_SOURCE_STATS = "source_stats";
    private static final String KEY_APP_SOURCE_CONFIG = "app_source_config";
    private static final String KEY_GLOBAL_CONFIG = "global_config";
    private static final String KEY_POS_ID_MAP = "pos_id_map";
    private static final String KEY_POSITION_CONFIG = "position_config_";

    private ConfigCache() {
    }

    /**
     * 按事件统计的次数
     */
    public static class EventStats {
        /** 统计的日期（毫秒时间） */
        public long timestamp;
        /** 事件 -> 次数 */
        public ConcurrentHashMap<String, Integer> counts = new ConcurrentHashMap<>();
    }

    /**
     * 按广告位类型统计的次数
     */
    public static class PositionStats {
        /** 统计的日期（毫秒时间） */
        public long timestamp;
        /** 广告位类型 -> 请求次数 */
        public ConcurrentHashMap<Integer, Integer> requestCounts = new ConcurrentHashMap<>();
        /** 广告位类型 -> 有效广告源的请求次数 */
        public ConcurrentHashMap<Integer, Integer> validCounts = new ConcurrentHashMap<>();
        /** 广告位类型 -> 加载次数 */
        public ConcurrentHashMap<Integer, Integer> loadCounts = new ConcurrentHashMap<>();
    }

    /**
     * 按广告源统计的次数
     */
    public static class SourceStats {
        /** 统计的日期（毫秒时间） */
        public long timestamp;
        /** 广告源 -> 请求次数 */
        public ConcurrentHashMap<String, Integer> counts = new ConcurrentHashMap<>();
    }

    private static SharedPreferences prefs() {
        Application application = SceneAdSdk.getApplication();
        return application == null ? null : application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String read(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    private static void write(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    private static <T> T parse(String key, Class<T> clazz) {
        String json = read(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static EventStats loadEventStats() {
        EventStats stats = parse(KEY_EVENT_STATS, EventStats.class);
        return stats == null ? new EventStats() : stats;
    }

    public static void saveEventStats(EventStats stats) {
        write(KEY_EVENT_STATS, JSON.toJSONString(stats));
    }

    public static PositionStats loadPositionStats() {
        PositionStats stats = parse(KEY_POSITION_STATS, PositionStats.class);
        return stats == null ? new PositionStats() : stats;
    }

    public static void savePositionStats(PositionStats stats) {
        write(KEY_POSITION_STATS, JSON.toJSONString(stats));
    }

    public static SourceStats loadSourceStats() {
        SourceStats stats = parse(KEY_SOURCE_STATS, SourceStats.class);
        return stats == null ? new SourceStats() : stats;
    }

    public static void saveSourceStats(SourceStats stats) {
        write(KEY_SOURCE_STATS, JSON.toJSONString(stats));
    }

    /**
     * 保存各广告源的应用配置（json）
     */
    public static void saveAppSourceConfig(String json) {
        write(KEY_APP_SOURCE_CONFIG, json);
    }

    /**
     * 各广告源的应用配置（json），没有时为 null
     */
    public static String getAppSourceConfig() {
        return read(KEY_APP_SOURCE_CONFIG);
    }

    public static void saveGlobalConfig(GlobalConfigBean config) {
        write(KEY_GLOBAL_CONFIG, JSON.toJSONString(config));
    }

    /**
     * 上次保存的全局广告配置，没有时为 null
     */
    public static GlobalConfigBean getGlobalConfig() {
        return parse(KEY_GLOBAL_CONFIG, GlobalConfigBean.class);
    }

    /**
     * 上次保存的产品广告位id -> 广告位id 映射，没有时为空
     */
    public static Map<String, String> getPosIdMap() {
        String json = read(KEY_POS_ID_MAP);
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                map = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
                });
            } catch (Exception e) {
                map = null;
            }
        }
        return map == null ? new HashMap<String, String>() : map;
    }

    public static void savePosIdMap(Map<String, String> map) {
        write(KEY_POS_ID_MAP, JSON.toJSONString(map));
    }

    public static void savePositionConfig(String positionId, PositionConfigBean config) {
        write(KEY_POSITION_CONFIG + positionId, JSON.toJSONString(config));
    }

    /**
     * 上次保存的广告位配置，没有时为 null
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        return parse(KEY_POSITION_CONFIG + positionId, PositionConfigBean.class);
    }
}
