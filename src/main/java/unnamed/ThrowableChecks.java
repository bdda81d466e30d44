package unnamed;

import com.google.common.base.Throwables;

/**
 * Rethrows a throwable as it is when it is of a given type.
 */
public final class ThrowableChecks {

    private ThrowableChecks() {
    }

    /**
     * Throws {@code throwable} as it is if it is an instance of {@code declaredType}.
     */
    public static <X extends Throwable> void throwIfInstanceOf(Throwable throwable, Class<X> declaredType) throws X {
        Throwables.throwIfInstanceOf(throwable, declaredType);
    }

    /**
     * Throws {@code throwable} as it is if it is an instance of {@code declaredType1} or of {@code declaredType2}.
     */
    public static <X1 extends Throwable, X2 extends Throwable> void throwIfInstanceOfEither(
            Throwable throwable, Class<X1> declaredType1, Class<X2> declaredType2) throws X1, X2 {
        throwIfInstanceOf(throwable, declaredType1);
        throwIfInstanceOf(throwable, declaredType2);
    }
}
