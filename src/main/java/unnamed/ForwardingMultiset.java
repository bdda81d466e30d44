package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * 把调用转发给 {@link #delegate()} 的多重集：即 Guava 的
 * {@link com.google.common.collect.ForwardingMultiset}。
 */
@GwtCompatible
public abstract class ForwardingMultiset<E> extends com.google.common.collect.ForwardingMultiset<E> {
}
