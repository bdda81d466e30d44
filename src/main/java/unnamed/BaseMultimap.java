package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Multimap;

/**
 * A map from keys to collections of values: Guava's {@link Multimap}.
 */
@GwtCompatible
public interface BaseMultimap<K, V> extends Multimap<K, V> {
}
