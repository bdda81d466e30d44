/*
 * Adapts and builds character escapers, where a null char[] from an escape method means the
 * character is left unchanged. asUnicodeEscaper passes a CodePointEscaper through as is, and wraps
 * a CharEscaper so that supplementary code points are split into surrogate pairs and each half is
 * escaped on its own. Builder gathers per-character replacements, a safe range and one replacement
 * for unsafe characters, then builds an ArrayBasedEscaper from them.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

@GwtCompatible
@Beta
public final class UnicodeEscapers {
  /**
   * escape(String) returns the input after a null check, and escape(char) returns null, so nothing
   * is ever changed.
   */
  private static final Escaper NO_OP_ESCAPER =
      new CharEscaper() {
        @Override
        public String escape(String s) {
          return Checks.checkNotNull(s);
        }

        @Override
        public char[] escape(char c) {
          return null;
        }
      };

  private UnicodeEscapers() {}

  public static CodePointEscaper asUnicodeEscaper(Escaper escaper) {
    Checks.checkNotNull(escaper);
    if (escaper instanceof CodePointEscaper) {
      return (CodePointEscaper) escaper;
    } else if (escaper instanceof CharEscaper) {
      return toUnicodeEscaper((CharEscaper) escaper);
    } else {
      // Any Escaper that is neither a CodePointEscaper nor a CharEscaper is rejected.
      throw new IllegalArgumentException("Cannot create a UnicodeEscaper from: " +
          escaper.getClass().getName());
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public static String escapeChar(CharEscaper escaper, char cp) {
    char[] escaped = escaper.escape(cp);
    return charsToString(escaped);
  }

  public static String escapeCodePoint(CodePointEscaper escaper, int codePoint) {
    char[] escaped = escaper.escapeCodePoint(codePoint);
    return charsToString(escaped);
  }

  public static Escaper noOpEscaper() {
    return NO_OP_ESCAPER;
  }

  private static String charsToString(char[] escaped) {
    // null is kept as null so callers can tell "no escaping needed" apart from an empty
    // replacement.
    return escaped == null ? null : new String(escaped);
  }

  private static CodePointEscaper toUnicodeEscaper(final CharEscaper escaper) {
    return new CodePointEscaper() {
      @Override
      public char[] escapeCodePoint(int cp) {
        // BMP code points below 0x10000 fit in one char and are escaped directly.
        if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
          return escaper.escape((char) cp);
        }
        char[] surrogatePair = new char[2];
        // For example, U+1F600 becomes the pair D83D and DE00.
        Character.toChars(cp, surrogatePair, 0);
        char[] hiSurrogate = escaper.escape(surrogatePair[0]);
        char[] loSurrogate = escaper.escape(surrogatePair[1]);
        // When neither half needs escaping, null keeps the whole code point unchanged.
        if (hiSurrogate == null && loSurrogate == null) {
          return null;
        }
        // A half that is not escaped keeps one slot for its original surrogate. For example, a
        // 6-char high escape and a null low give a length of 7, with the low surrogate at index 6.
        int hiSize = (hiSurrogate != null) ? hiSurrogate.length : 1;
        int loSize = (loSurrogate != null) ? loSurrogate.length : 1;
        char[] dest = new char[hiSize + loSize];
        if (hiSurrogate != null) {
          for (int i = 0; i < hiSurrogate.length; i++) {
            dest[i] = hiSurrogate[i];
          }
        } else {
          dest[0] = surrogatePair[0];
        }
        if (loSurrogate != null) {
          for (int i = 0; i < loSurrogate.length; i++) {
            dest[hiSize + i] = loSurrogate[i];
          }
        } else {
          dest[hiSize] = surrogatePair[1];
        }
        return dest;
      }
    };
  }

  @Beta
  public static final class Builder {
    private final Map<Character, String> replacementMap;
    private char safeMin = 0;
    /**
     * By default the whole char range counts as safe.
     */
    private char safeMax = Character.MAX_VALUE;
    /**
     * While this stays null, escapeUnsafe returns null, so unsafe characters are left as they are.
     */
    private String replacement = null;

    private Builder() {
      replacementMap = new HashMap<Character, String>();
    }

    @CanIgnoreReturnValue
    public Builder addReplacement(char c, String replacement) {
      Checks.checkNotNull(replacement);
      replacementMap.put(c, replacement);
      return this;
    }

    @CanIgnoreReturnValue
    public Builder setSafeRange(char safeMin, char safeMax) {
      this.safeMin = safeMin;
      this.safeMax = safeMax;
      return this;
    }

    @CanIgnoreReturnValue
    public Builder setSuffix(String suffix) {
      this.replacement = suffix;
      return this;
    }

    public Escaper build() {
      return new ArrayBasedEscaper(
          replacementMap, safeMin, safeMax) {
        // Read once when the escaper is built, so calling setSuffix on the builder afterwards does
        // not change this escaper.
        private final char[] replacementChars =
            (replacement != null) ? replacement.toCharArray() : null;

        @Override
        public char[] escapeUnsafe(char c) {
          // The same array is returned for every unsafe character, whatever c is.
          return replacementChars;
        }
      };
    }
  }
}
