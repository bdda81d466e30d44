/*
 * Narrows MapComparison with SortedMap views: each Map accessor it redeclares is paired with a
 * sorted variant, and sortedValues maps each key to a MapComparison.ValueComparison.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Map;
import java.util.SortedMap;

@GwtCompatible
public interface MapHolder<K, V> extends MapComparison<K, V> {
    @Override
    Map entries();

    SortedMap<K, V> sortedEntries();

    @Override
    Map keys();

    SortedMap<K, V> sortedKeys();

    @Override
    Map values();

    SortedMap<K, MapComparison.ValueComparison<V>> sortedValues();

    @Override
    Map asMap();

    SortedMap<K, V> sortedAsMap();
}
