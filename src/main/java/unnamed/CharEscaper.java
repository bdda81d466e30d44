package unnamed;

/**
 * 一次只看一个 {@code char} 的 {@link Escaper}：每个字符要么保留，要么替换为
 * {@link #escape(char)} 为它给出的字符。
 */
public abstract class CharEscaper extends Escaper {

    private static final int PAD = 32;

    @Override
    public String escape(String string) {
        Checks.checkNotNull(string);
        int length = string.length();
        for (int index = 0; index < length; index++) {
            if (escape(string.charAt(index)) != null) {
                return escapeFrom(string, index);
            }
        }
        return string;
    }

    /**
     * 返回 {@code c} 的替换字符，返回 {@code null} 则保留原字符。
     */
    public abstract char[] escape(char c);

    /**
     * 从 {@code index}（第一个需要转义的字符）起转义 {@code s}；它之前的字符原样复制。
     */
    public final String escapeFrom(String s, int index) {
        int length = s.length();
        StringBuilder dest = new StringBuilder(length + PAD);
        dest.append(s, 0, index);
        for (; index < length; index++) {
            char c = s.charAt(index);
            char[] replacement = escape(c);
            if (replacement == null) {
                dest.append(c);
            } else {
                dest.append(replacement);
            }
        }
        return dest.toString();
    }
}
