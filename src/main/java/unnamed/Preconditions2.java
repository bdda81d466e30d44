package unnamed;

import com.google.common.base.Preconditions;

/**
 * Argument and state checks; the plain ones hand on to Guava's {@link Preconditions}.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    /**
     * @throws IllegalArgumentException if {@code value} is negative
     */
    public static int checkNonNegative(int value) {
        Preconditions.checkArgument(value >= 0, "Not true that %s is non-negative.", value);
        return value;
    }

    /**
     * @throws IllegalArgumentException if {@code value} is not positive
     */
    public static int checkPositive(int value) {
        Preconditions.checkArgument(value > 0, "Not true that %s is positive.", value);
        return value;
    }
}
