package unnamed;

import java.util.Map;

/**
 * The result of comparing two maps, seen as maps: the entries on one side only, on the other side only, in
 * common, and the keys whose values differ (each with its {@link ValueComparison}).
 */
public interface MapComparison<K, V> {

    Map<K, V> entries();

    Map<K, V> keys();

    Map<K, ValueComparison<V>> values();

    Map<K, V> asMap();

    Map<K, ?> primaryMap();

    Map<K, ?> secondaryMap();

    Map<K, ?> auxiliaryMap();

    Map<K, ?> extraMap();

    /**
     * The two values that one key has in the two compared maps.
     */
    interface ValueComparison<V> {
    }
}
