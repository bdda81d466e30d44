package unnamed;

import java.util.Map;

/**
 * 带替换表和安全字符范围的 {@link CharEscaper}：表中的字符替换为其替换值，
 * 安全范围内的字符保持不变，其他字符交给 {@link #escapeUnsafe(char)}。
 */
public abstract class ArrayBasedEscaper extends CharEscaper {

    private final char[][] replacements;
    private final int replacementsLength;
    private final char safeMin;
    private final char safeMax;

    /**
     * @param replacementMap 每个有替换值的字符的替换值
     * @param safeMin 最小的安全字符
     * @param safeMax 最大的安全字符；小于 {@code safeMin} 时没有安全字符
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
     * 既不在表中也不在安全范围内的字符的替换值，返回 {@code null} 表示保持不变。
     */
    public abstract char[] escapeUnsafe(char c);
}
