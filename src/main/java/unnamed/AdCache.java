package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 广告缓存池的查询：按广告位（带前缀的池子）或按缓存 key 取出、查看缓存的广告
 */
public interface AdCache {

    /**
     * 取出广告位池子里最优的广告，并记一次使用
     */
    AdLoader getCacheForPosition(String adId);

    /**
     * 查看缓存 key 下最优的广告，不记使用次数
     */
    AdLoader peekCache(String cacheKey);

    /**
     * 查看广告位池子里最优的广告，不记使用次数
     */
    AdLoader peekPrefixedCache(String adId);

    /**
     * 缓存 key 下是否有可用的广告
     */
    boolean hasCacheFor(String cacheKey);

    /**
     * 取出缓存 key 下最优的广告，并记一次使用
     */
    AdLoader getCacheKey(String cacheKey);

    /**
     * 广告位池子里是否有可用的广告
     */
    boolean hasCacheKey(String cacheKey);
}
