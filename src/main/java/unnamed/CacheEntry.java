package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 缓存池中的一条广告：按 ecpm 从高到低、缓存时间从早到晚排序
 */
public class CacheEntry implements Comparable<CacheEntry> {

    public final AdLoader loader;
    private final double ecpm;
    private final long cacheTime;
    private final int identity;

    private CacheEntry(AdLoader loader) {
        this.loader = loader;
        this.ecpm = loader.getEcpm();
        this.cacheTime = loader.getCacheTime();
        this.identity = System.identityHashCode(loader);
    }

    public static CacheEntry create(AdLoader loader) {
        return new CacheEntry(loader);
    }

    /**
     * 是否已超过加载器的缓存过期时间
     */
    public boolean isExpired() {
        int expireMinutes = loader.getCacheExpireTime();
        if (expireMinutes <= 0) {
            return false;
        }
        return System.currentTimeMillis() - cacheTime > expireMinutes * 60 * 1000L;
    }

    @Override
    public int compareTo(CacheEntry other) {
        if (loader == other.loader) {
            return 0;
        }
        int byEcpm = Double.compare(other.ecpm, ecpm);
        if (byEcpm != 0) {
            return byEcpm;
        }
        int byTime = Long.compare(cacheTime, other.cacheTime);
        if (byTime != 0) {
            return byTime;
        }
        return Integer.compare(identity, other.identity);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheEntry && ((CacheEntry) o).loader == loader;
    }

    @Override
    public int hashCode() {
        return identity;
    }

    @Override
    public String toString() {
        return loader.getPositionId() + "(" + ecpm + ")";
    }
}
