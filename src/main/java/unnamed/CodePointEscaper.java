package unnamed;

/**
 * An {@link Escaper} that looks at whole Unicode code points, so that a supplementary character (a surrogate
 * pair) is escaped as one.
 */
public abstract class CodePointEscaper extends Escaper {

    private static final int PAD = 32;

    /**
     * Returns the replacement of the code point {@code cp}, or {@code null} to keep it. By default it asks
     * {@link #escapeChar(int)}.
     */
    public char[] escapeCodePoint(int cp) {
        return escapeChar(cp);
    }

    /**
     * The replacement of one code point that a subclass gives; {@code null} (the default) keeps it.
     */
    public char[] escapeChar(int cp) {
        return null;
    }

    @Override
    public String escape(String string) {
        Checks.checkNotNull(string);
        int end = string.length();
        int index = nextEscapeIndex(string, 0, end);
        return index == end ? string : escapeFrom(string, index);
    }

    /**
     * Returns the index of the first code point in {@code csq[start, end)} that needs escaping, or {@code end}.
     */
    public int nextEscapeIndex(CharSequence csq, int start, int end) {
        int index = start;
        while (index < end) {
            int cp = Character.codePointAt(csq, index);
            if (escapeCodePoint(cp) != null) {
                break;
            }
            index += Character.charCount(cp);
        }
        return index;
    }

    /**
     * Escapes {@code s} from {@code index} on, the first code point that needs it; the chars before it are
     * copied.
     */
    public final String escapeFrom(String s, int index) {
        int end = s.length();
        StringBuilder dest = new StringBuilder(end + PAD);
        dest.append(s, 0, index);
        while (index < end) {
            int cp = Character.codePointAt(s, index);
            int next = index + Character.charCount(cp);
            char[] escaped = escapeCodePoint(cp);
            if (escaped != null) {
                dest.append(escaped);
            } else {
                dest.append(s, index, next);
            }
            index = next;
            if (index < end) {
                int safeEnd = nextEscapeIndex(s, index, end);
                dest.append(s, index, safeEnd);
                index = safeEnd;
            }
        }
        return dest.toString();
    }
}
