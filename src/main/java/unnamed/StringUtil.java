package unnamed;

/**
 * Small string checks.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** Whether {@code s} is null or has no characters. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
