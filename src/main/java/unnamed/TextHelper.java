package unnamed;

/**
 * Text helpers.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /** {@code text}, or "" when it is null. */
    public static String normalize(String text) {
        return text == null ? "" : text;
    }
}
