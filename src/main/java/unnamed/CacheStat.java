package unnamed;

/**
 * The cache size of one app.
 */
public class CacheStat {

    public String packageName;
    public long cacheSize;

    public CacheStat(String packageName, long cacheSize) {
        this.packageName = packageName;
        this.cacheSize = cacheSize;
    }
}
