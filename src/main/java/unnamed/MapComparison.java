package unnamed;

import java.util.Map;

/**
 * 把两个 map 作为 map 比较的结果：只在一侧的条目、只在另一侧的条目、两侧共有的条目，
 * 以及值不同的键（各带其 {@link ValueComparison}）。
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
     * 同一个键在两个被比较的 map 中的两个值。
     */
    interface ValueComparison<V> {
    }
}
