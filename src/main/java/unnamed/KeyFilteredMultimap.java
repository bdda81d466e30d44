package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ForwardingMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

/**
 * 多重映射中 key 满足条件的条目的实时视图（即 Guava 的
 * {@link Multimaps#filterKeys(Multimap, com.google.common.base.Predicate)}）；{@link #getDelegate()} 是
 * 未过滤的多重映射。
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

    /** 未过滤的多重映射 */
    public Multimap<K, V> getDelegate() {
        return unfiltered;
    }
}
