package unnamed;

/**
 * 文本工具方法。
 */
public final class TextHelper {

    private TextHelper() {
    }

    /** {@code text}，为 null 时返回 ""。 */
    public static String normalize(String text) {
        return text == null ? "" : text;
    }
}
