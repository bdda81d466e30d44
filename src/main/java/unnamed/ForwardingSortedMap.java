package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * A sorted map that forwards its calls to {@link #delegate()}: Guava's
 * {@link com.google.common.collect.ForwardingSortedMap}.
 */
@GwtCompatible
public abstract class ForwardingSortedMap<K, V> extends com.google.common.collect.ForwardingSortedMap<K, V> {
}
