package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Map;
import org.junit.Test;

public class ArrayCharEscaperTest {

    private static ArrayCharEscaper escaper(Map<Character, String> table, int safeMin, int safeMax) {
        return new ArrayCharEscaper(table, safeMin, safeMax, null) {
            @Override
            public char[] escapeSlow(int codePoint) {
                return ("<" + codePoint + ">").toCharArray();
            }
        };
    }

    // table entries win; code points outside the safe range go to escapeSlow, surrogate pairs as one code point
    @Test
    public void escapesTableAndOutOfRangeCodePoints() {
        ArrayCharEscaper e = escaper(Collections.singletonMap('"', "\\\""), 'a', 'z');
        assertEquals("ab\\\"c", e.escape("ab\"c"));
        assertEquals("a<65>", e.escape("aA"));
        assertEquals("<128512>b", e.escape("\uD83D\uDE00b"));
        assertEquals("abc", e.escape("abc"));
    }

    @Test
    public void safeRangeUpToMaxKeepsSurrogatePairs() {
        ArrayCharEscaper e = escaper(Collections.<Character, String>emptyMap(), 0, Character.MAX_CODE_POINT);
        assertEquals("x\uD83D\uDE00", e.escape("x\uD83D\uDE00"));
    }

    @Test
    public void invertedRangeMakesNothingSafe() {
        ArrayCharEscaper e = escaper(Collections.<Character, String>emptyMap(), 'z', 'a');
        assertEquals("<97><98>", e.escape("ab"));
    }
}
