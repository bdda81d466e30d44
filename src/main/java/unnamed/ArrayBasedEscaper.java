package unnamed;

import java.util.Map;

/**
 * A {@link CharEscaper} with a table of replacements and a range of safe chars: a char in the table gets its
 * replacement, a char in the safe range is kept, and any other char goes to {@link #escapeUnsafe(char)}.
 */
public abstract class ArrayBasedEscaper extends CharEscaper {

    private final char[][] replacements;
    private final int replacementsLength;
    private final char safeMin;
    private final char safeMax;

    /**
     * @param replacementMap the replacement of each char that has one
     * @param safeMin the lowest safe char
     * @param safeMax the highest safe char; if lower than {@code safeMin}, no char is safe
     */
    public ArrayBasedEscaper(Map<Character, String> replacementMap, char safeMin, char safeMax) {
        Checks.checkNotNull(replacementMap);
        this.replacements = CharTable.buildTable(replacementMap);
        this.replacementsLength = replacements.length;
        if (safeMax < safeMin) {
            safeMax = Character.MIN_VALUE;
            safeMin = Character.MAX_VALUE;
        }
        this.safeMin = safeMin;
        this.safeMax = safeMax;
    }

    @Override
    public final String escape(String s) {
        Checks.checkNotNull(s);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c < replacementsLength && replacements[c] != null) || c > safeMax || c < safeMin) {
                return escapeFrom(s, i);
            }
        }
        return s;
    }

    @Override
    public final char[] escape(char c) {
        if (c < replacementsLength) {
            char[] chars = replacements[c];
            if (chars != null) {
                return chars;
            }
        }
        if (c >= safeMin && c <= safeMax) {
            return null;
        }
        return escapeUnsafe(c);
    }

    /**
     * The replacement of a char that is neither in the table nor in the safe range, or {@code null} to keep it.
     */
    public abstract char[] escapeUnsafe(char c);
}
