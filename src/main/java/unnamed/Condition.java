package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Predicate;

/**
 * A test of a value: Guava's {@link Predicate}.
 */
@GwtCompatible
public interface Condition<T> extends Predicate<T> {
}
