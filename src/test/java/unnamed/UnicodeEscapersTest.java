package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class UnicodeEscapersTest {

    // builder: table replacements first, then the suffix for chars outside the safe range
    @Test
    public void builtEscaperReplacesTableCharsAndUnsafeChars() {
        Escaper escaper = UnicodeEscapers.builder()
                .addReplacement('&', "&amp;").addReplacement('<', "&lt;")
                .setSafeRange('a', 'z').setSuffix("?").build();
        assertEquals("a&amp;b&lt;c", escaper.escape("a&b<c"));
        assertEquals("ab?c?", escaper.escape("abXc1"));
        String safe = "abc";
        assertSame(safe, escaper.escape(safe));
    }

    @Test
    public void unsafeCharsStayWhenNoSuffixIsSet() {
        Escaper escaper = UnicodeEscapers.builder().setSafeRange('a', 'z').build();
        assertEquals("aB1", escaper.escape("aB1"));
        assertNull(UnicodeEscapers.escapeChar((CharEscaper) escaper, 'B'));
    }

    // a char escaper seen as a code point escaper escapes each half of a surrogate pair
    @Test
    public void asUnicodeEscaperHandlesSurrogatePairs() {
        Escaper chars = UnicodeEscapers.builder()
                .addReplacement('\uD83D', "H").addReplacement('&', "&amp;").build();
        CodePointEscaper cp = UnicodeEscapers.asUnicodeEscaper(chars);
        assertEquals("H\uDE00", UnicodeEscapers.escapeCodePoint(cp, 0x1F600));
        assertEquals("&amp;", UnicodeEscapers.escapeCodePoint(cp, '&'));
        assertNull(UnicodeEscapers.escapeCodePoint(cp, 0x1F680 + 0x10000));
        assertEquals("xH\uDE00&amp;", cp.escape("x\uD83D\uDE00&"));
        assertSame(cp, UnicodeEscapers.asUnicodeEscaper(cp));
    }

    @Test(expected = IllegalArgumentException.class)
    public void asUnicodeEscaperRejectsOtherEscapers() {
        UnicodeEscapers.asUnicodeEscaper(new Escaper() {
            @Override
            public String escape(String string) {
                return string;
            }
        });
    }
}
