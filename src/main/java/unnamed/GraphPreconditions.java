package unnamed;

import com.google.common.base.Preconditions;

/**
 * Count checks of the graph classes, as Guava's Graphs makes them (there package-private).
 */
public final class GraphPreconditions {

    private GraphPreconditions() {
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
