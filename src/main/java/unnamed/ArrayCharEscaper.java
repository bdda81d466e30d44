package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

import com.google.common.base.Preconditions;
import java.util.Map;

/**
 * Escaper that looks up replacements for characters in a pre-built table and
 * leaves characters inside a safe range unchanged. Characters outside the safe
 * range that have no table entry are handed to {@link #escapeSlow(int)}.
 */
@Beta
@GwtCompatible
public abstract class ArrayCharEscaper extends CodePointEscaper {

    public ArrayCharEscaper(Map<Character, String> replacements,
            int safeMin, int safeMax, String unsafeReplacement) {
        this(CharTable.of(replacements), safeMin, safeMax, unsafeReplacement);
    }

    /**
     * Returns the escaped form of a given literal string.
     *
     * @param string the literal string to be escaped
     * @return the escaped form of {@code string}
     */
    @Override
    public final String escape(String string) {
        Preconditions.checkNotNull(string);
        // Fast-path loop which hands off to escapeFrom() only if needed
        int length = string.length();
        for (int index = 0; index < length; index++) {
            char c = string.charAt(index);
            if ((c < tableSize && chars[c] != null) || c > maxChar || c < minChar) {
                return escapeFrom(string, index);
            }
        }
        return string;
    }

    @Override
    public final char[] escapeChar(int codePoint) {
        return codePoint < tableSize && chars[codePoint] != null
                ? chars[codePoint]
                : (codePoint > maxRange || codePoint < minRange) ? escapeSlow(codePoint) : null;
    }

    @Override
    public final int nextEscapeIndex(CharSequence csq, int start, int end) {
        for (; start < end; start++) {
            char c = csq.charAt(start);
            if ((c < tableSize && chars[c] != null) || c > maxChar || c < minChar) {
                break;
            }
        }
        return start;
    }

    private final char[][] chars;
    private final int tableSize;
    private final int minRange;
    private final int maxRange;
    private final char minChar;
    private final char maxChar;
    /**
     * @param table the table containing the character escape map
     * @param safeMin the lowest safe code point
     * @param safeMax the highest safe code point; if lower than safeMin, no code point is safe
     * @param unsafeReplacement not used
     */
    public ArrayCharEscaper(
            CharTable table,
            int safeMin,
            int safeMax,
            String unsafeReplacement) {
        Preconditions.checkNotNull(table);
        this.chars = table.getTable();
        this.tableSize = chars.length;
        if (safeMax < safeMin) {
            safeMax = -1;
            safeMin = Integer.MAX_VALUE;
        }
        this.minRange = safeMin;
        this.maxRange = safeMax;
        if (minRange >= Character.MIN_SURROGATE) {
            // Empty char range: every char goes through the slow path.
            minChar = Character.MAX_VALUE;
            maxChar = (char) 0;
        } else {
            // The safe char range is cut off below the surrogates.
            minChar = (char) minRange;
            maxChar = (char) Math.min(maxRange, Character.MIN_HIGH_SURROGATE - 1);
        }
    }

    /**
     * Escapes a code point outside the safe range that has no table entry.
     *
     * @param codePoint the Unicode code point to escape
     * @return the replacement characters, or {@code null} if no escaping is needed
     */

    public abstract char[] escapeSlow(int codePoint);
}
