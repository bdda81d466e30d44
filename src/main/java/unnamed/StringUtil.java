package unnamed;

/**
 * 简单的字符串检查。
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** {@code s} 是否为 null 或不含任何字符。 */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
