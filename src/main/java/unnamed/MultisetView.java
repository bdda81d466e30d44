package unnamed;

import java.util.Set;

/**
 * 通过其不同元素来看的 multiset。
 */
public interface MultisetView<E> {

    /** 不同的元素，每个一次。 */
    Set<E> getElementSet();
}
