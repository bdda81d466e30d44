package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 广告缓存池的变更：加载成功的广告放入、展示或失效的广告移除、清空池子
 */
public interface CacheListener {

    /**
     * 放入广告位池子
     */
    void putCache(String adId, AdLoader loader);

    /**
     * 从广告位池子移除
     */
    void removeFromCache(String adId, AdLoader loader);

    /**
     * 清空广告位池子
     */
    void clearPrefixedCache(String adId);

    /**
     * 清空缓存 key 下的广告
     */
    void clearCacheKey(String cacheKey);

    /**
     * 放入缓存 key 下
     */
    void addCacheKey(String cacheKey, AdLoader loader);

    /**
     * 从缓存 key 下移除
     */
    void removeCacheKey(String cacheKey, AdLoader loader);
}
