package unnamed;

import com.google.common.collect.ForwardingMultiset;
import com.google.common.collect.LinkedHashMultiset;
import com.google.common.collect.Multiset;

import java.util.Set;

/**
 * 可变的 multiset，按元素首次出现的顺序收集元素及其计数（合并两个这样的对象见
 * {@link MultisetMerger}）。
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
