package unnamed;

/**
 * Joins strings.
 */
public final class TemplateJoiner {

    private TemplateJoiner() {
    }

    /** Appends {@code first} then {@code second} to {@code builder} and returns the whole. */
    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
