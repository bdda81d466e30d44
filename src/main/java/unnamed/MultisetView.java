package unnamed;

import java.util.Set;

/**
 * A multiset seen through its distinct elements.
 */
public interface MultisetView<E> {

    /** The distinct elements, each once. */
    Set<E> getElementSet();
}
