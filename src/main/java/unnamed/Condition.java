package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Predicate;

/**
 * 对一个值的判断：即 Guava 的 {@link Predicate}。
 */
@GwtCompatible
public interface Condition<T> extends Predicate<T> {
}
