package unnamed;

/**
 * String helpers.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** Whether {@code s} is null or empty. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
