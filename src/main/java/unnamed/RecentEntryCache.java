/*
 * Map-backed cache that also remembers the last two entries it touched, matched by key identity.
 * These are consulted only after the base lookup misses.
 */
package unnamed;

import java.util.Map;

public class RecentEntryCache<K, V> extends BaseMapCache<K, V> {

    /**
     * Most recently loaded or promoted entry, compared with lookup keys by reference.
     */
    private transient CacheEntry<K, V> latestEntry;

    /**
     * Entry that was latest before the last push; a hit here moves it back to latest.
     */
    private transient CacheEntry<K, V> previousEntry;

    public RecentEntryCache(Map<K, V> map) {
        super(map);
    }

    @Override
    public V lookup(Object key) {
        V result = super.lookup(key);
        if (result != null)
            return result;
        // Checking (obj == key) succeeds only when the key has the same instance
        CacheEntry<K, V> entry = latestEntry;
        if (entry != null && entry.key == key) {
            return entry.value;
        }
        entry = previousEntry;
        if (entry != null && entry.key == key) {
            // Promoting swaps the two slots: after a hit here, latestEntry is this entry and
            // previousEntry is the old latest.
            pushEntry(entry);
            return entry.value;
        }
        return null;
    }

    @Override
    public V getOrLoad(Object key) {
        V existing = lookup(key);
        if (existing != null)
            return existing;
        // Reached only on a full miss. A null result is not remembered, so later calls for that
        // key load again.
        V real = getUncached(key);
        if (real != null)
            putRecent((K) key, real);
        return real;
    }

    @Override
    public void clearEntries() {
        super.clearEntries();
        // Both slots are dropped so that values cleared from the map cannot still be returned by
        // identity.
        latestEntry = null;
        previousEntry = null;
    }

    private void pushEntry(CacheEntry<K, V> entry) {
        previousEntry = latestEntry;
        latestEntry = entry;
    }

    private void putRecent(K key, V value) {
        pushEntry(new CacheEntry<>(key, value));
    }

    public static final class CacheEntry<K, V> {

        public final K key;

        public final V value;

        public CacheEntry(K key, V value) {

            this.key = key;
            this.value = value;
        }
    }

}
