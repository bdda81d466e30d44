package unnamed;

/**
 * An {@link Escaper} that looks at one {@code char} at a time: each char is either kept or replaced
 * by the chars {@link #escape(char)} gives for it.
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
     * Returns the replacement of {@code c}, or {@code null} to keep it.
     */
    public abstract char[] escape(char c);

    /**
     * Escapes {@code s} from {@code index} on, the first char that needs it; the chars before it are copied.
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
