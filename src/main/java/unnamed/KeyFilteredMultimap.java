package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ForwardingMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

/**
 * A live view of the entries of a multimap whose keys pass a condition (Guava's
 * {@link Multimaps#filterKeys(Multimap, com.google.common.base.Predicate)}); {@link #getDelegate()} is the
 * unfiltered multimap.
 */
@GwtCompatible
public class KeyFilteredMultimap<K, V> extends ForwardingMultimap<K, V> {

    private final Multimap<K, V> unfiltered;
    private final Multimap<K, V> filtered;

    public KeyFilteredMultimap(Multimap<K, V> unfiltered, Condition<? super K> keyPredicate) {
        this.unfiltered = unfiltered;
        this.filtered = Multimaps.filterKeys(unfiltered, keyPredicate);
    }

    @Override
    protected Multimap<K, V> delegate() {
        return filtered;
    }

    /** The unfiltered multimap. */
    public Multimap<K, V> getDelegate() {
        return unfiltered;
    }
}
