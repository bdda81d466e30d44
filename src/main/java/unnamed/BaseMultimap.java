package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Multimap;

/**
 * 从键到值集合的映射：即 Guava 的 {@link Multimap}。
 */
@GwtCompatible
public interface BaseMultimap<K, V> extends Multimap<K, V> {
}
