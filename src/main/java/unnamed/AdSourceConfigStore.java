package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 各广告源的应用配置：全局配置里的 json（广告源 -> 配置），缓存在 ConfigCache 里
 */
public final class AdSourceConfigStore {

    private static final AdSourceConfigStore INSTANCE = new AdSourceConfigStore();

    private volatile Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private AdSourceConfigStore() {
    }

    public static AdSourceConfigStore getInstance() {
        return INSTANCE;
    }

    /**
     * 启动时读入缓存的配置
     */
    public static void init() {
        INSTANCE.load();
    }

    /**
     * 配置更新后重新读入
     */
    public static void reload() {
        INSTANCE.load();
    }

    private void load() {
        String json = ConfigCache.getAppSourceConfig();
        Map<String, AdSourceIDConfig> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                map = JSON.parseObject(json, new TypeReference<HashMap<String, AdSourceIDConfig>>() {
                });
            } catch (Exception e) {
                map = null;
            }
        }
        configs = map == null ? new HashMap<String, AdSourceIDConfig>() : map;
    }

    /**
     * 广告源的应用配置，没有时为 null
     */
    public AdSourceIDConfig getConfig(String sourceType) {
        return configs.get(sourceType);
    }
}
