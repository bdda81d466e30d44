package unnamed;

import com.google.common.collect.ForwardingMultiset;
import com.google.common.collect.LinkedHashMultiset;
import com.google.common.collect.Multiset;

import java.util.Set;

/**
 * A mutable multiset that collects elements with their counts, in the order they first came (see
 * {@link MultisetMerger} for merging two of them).
 */
public final class MultisetAccumulator<E> extends ForwardingMultiset<E> implements MultisetView<E> {

    private final Multiset<E> counts = LinkedHashMultiset.create();

    @Override
    protected Multiset<E> delegate() {
        return counts;
    }

    @Override
    public Set<E> getElementSet() {
        return elementSet();
    }
}
