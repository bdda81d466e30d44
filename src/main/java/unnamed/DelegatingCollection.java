package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * A collection that forwards its calls to {@link #delegate()}: Guava's
 * {@link com.google.common.collect.ForwardingCollection}.
 */
@GwtCompatible
public abstract class DelegatingCollection<E> extends com.google.common.collect.ForwardingCollection<E> {
}
