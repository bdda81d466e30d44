package unnamed;

import java.util.Map;

/**
 * Reads a backing map and remembers the entry it read last, so that asking again for the same key does not
 * look it up again.
 */
public class BaseMapCache<K, V> {

    private final Map<K, V> backingMap;

    private transient volatile CachedEntry<K, V> cachedEntry;

    public BaseMapCache(Map<K, V> backingMap) {
        this.backingMap = Checks.checkNotNull(backingMap);
    }

    /**
     * The value of {@code key}, from the cache when it holds it, else from the backing map (and then cached).
     */
    public V getOrLoad(Object key) {
        V value = lookup(key);
        if (value != null) {
            return value;
        }
        value = getUncached(key);
        if (value != null) {
            cachedEntry = new CachedEntry<K, V>(key, value);
        }
        return value;
    }

    /**
     * The value of {@code key} from the backing map, without the cache.
     */
    public final V getUncached(Object key) {
        return backingMap.get(key);
    }

    /**
     * The cached value of {@code key}, or null when the cache does not hold it.
     */
    public V lookup(Object key) {
        CachedEntry<K, V> entry = cachedEntry;
        if (entry != null && entry.key == key) {
            return entry.value;
        }
        return null;
    }

    /** Forgets the cached entry. */
    public void clearEntries() {
        cachedEntry = null;
    }

    private static final class CachedEntry<K, V> {
        final Object key;
        final V value;

        CachedEntry(Object key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
