package unnamed;

/**
 * Compares two long values.
 */
public final class LongMatcher {

    public static final LongMatcher instance = new LongMatcher();

    private LongMatcher() {
    }

    public boolean matches(long first, long second) {
        return first == second;
    }
}
