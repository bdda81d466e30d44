package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.function.Supplier;

/**
 * A {@link Supplier} of objects of type {@code T} whose result callers may ignore.
 */
@FunctionalInterface
@GwtCompatible
public interface ValueSupplier<T> extends Supplier<T> {
  /** Retrieves an instance of the appropriate type. */
  @Override
  @CanIgnoreReturnValue
  T get();
}
