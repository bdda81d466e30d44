package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * A multiset that forwards its calls to {@link #delegate()}: Guava's
 * {@link com.google.common.collect.ForwardingMultiset}.
 */
@GwtCompatible
public abstract class ForwardingMultiset<E> extends com.google.common.collect.ForwardingMultiset<E> {
}
