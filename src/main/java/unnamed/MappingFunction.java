package unnamed;

import com.google.common.base.Function;

/**
 * A function from {@code F} to {@code T}: Guava's {@link Function}.
 */
public interface MappingFunction<F, T> extends Function<F, T> {
}
