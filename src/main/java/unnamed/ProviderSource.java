package unnamed;

import com.google.common.collect.ListMultimap;

/**
 * Something that holds its values in a {@link ListMultimap}.
 */
public interface ProviderSource<K, V> {

    /** The multimap that holds the values. */
    ListMultimap<K, V> getMultimap();
}
