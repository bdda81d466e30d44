/*
 * Converts between bytes and hexadecimal text and builds escape strings from a character's hex
 * digits. Encoding splits each byte into its high and low nibble and looks each one up in a
 * lower-case or upper-case digit table. Decoding takes characters in pairs, turns each into a
 * value from 0 to 15 and packs two into one byte. It fails on an odd length or a non-hex
 * character.
 */
package unnamed;

public class HexUtils {

    private static final char[] HEX_DIGITS_LOWER = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    private static final char[] HEX_DIGITS_UPPER = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static byte[] hexToBytes(final char[] data) {
        int len = data.length;

        // Odd lengths are rejected up front because each output byte needs two characters.
        if ((len & 0x01) != 0) {
            throw new RuntimeException(StringFog.decrypt(""));
        }

        // For example, "1aFF" (4 chars) gives 2 bytes: 0x1a and 0xff.
        byte[] out = new byte[len >> 1];

        for (int i = 0, j = 0; j < len; i++) {
            // High nibble first: '1' gives 1 << 4 = 0x10, then OR with 'a' = 10 gives 0x1a. j is
            // passed so an error can report the bad character's position.
            int f = digitOf(data[j], j) << 4;
            j++;
            f = f | digitOf(data[j], j);
            j++;
            // The cast keeps the low 8 bits, so 0xff becomes byte -1.
            out[i] = (byte) (f & 0xFF);
        }

        return out;
    }

    public static char[] encodeHex(final byte[] data) {
        return encodeHex(data, true);
    }

    public static char[] encodeHex(final byte[] data, final boolean toLowerCase) {
        return encodeHex(data, toLowerCase ? HEX_DIGITS_LOWER : HEX_DIGITS_UPPER);
    }

    private static char[] encodeHex(final byte[] data, final char[] toDigits) {
        int len = data.length;
        char[] out = new char[len << 1];
        
        for (int i = 0, j = 0; i < len; i++) {
            // Masking with 0xF0 before the unsigned shift stops sign extension. Byte -1 (0xff)
            // gives index 15 for both nibbles, so "ff".
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        
        return out;
    }

    public static String toHexString(final byte[] data) {
        return toHexString(data, true);
    }

    public static String toHexString(final byte[] data, final boolean toLowerCase) {
        return toHexString(data, toLowerCase ? HEX_DIGITS_LOWER : HEX_DIGITS_UPPER);
    }

    private static String toHexString(final byte[] data, final char[] toDigits) {
        return new String(encodeHex(data, toDigits));
    }

    public static boolean hasHexPrefix(String hexString) {
        // If the string starts with the first prefix, the three later tests begin at index 1, so
        // that one leading character may come before them.
        int start = hexString.startsWith(StringFog.decrypt("")) ? 1 : 0;
        
        return hexString.startsWith(StringFog.decrypt(""), start) 
                || hexString.startsWith(StringFog.decrypt(""), start) 
                || hexString.startsWith(StringFog.decrypt(""), start);
    }
    
    private static int digitOf(final char chr, final int pos) {
        // Character.digit accepts both cases, so 'A' and 'a' both give 10; -1 means the character
        // is not a hex digit.
        int digit16 = Character.digit(chr, 16);
        if (digit16 == -1) {
            throw new RuntimeException(
                    StringFog.decrypt("") + chr + StringFog.decrypt("") + pos
            );
        }
        
        return digit16;
    }

    public static String unicodeEscape(char ch) {
        // A char is 16 bits, so four nibbles taken at shifts 12, 8, 4 and 0 cover it; 'A' (0x41)
        // gives the digits 0, 0, 4, 1 in lower case.
        return new StringBuilder(6)
                .append(StringFog.decrypt(""))
                .append(
                        new char[]{
                            HexUtils.HEX_DIGITS_LOWER[(ch >> 12) & 0x0F],
                            HexUtils.HEX_DIGITS_LOWER[(ch >>  8) & 0x0F],
                            HexUtils.HEX_DIGITS_LOWER[(ch >>  4) & 0x0F],
                            HexUtils.HEX_DIGITS_LOWER[(ch >>  0) & 0x0F]
                        }
                )
                .toString();
    }

    public static String unicodeEscapeOfInt(int chInt) {
        final StringBuilder sb = new StringBuilder(6);

        sb.append(StringFog.decrypt(""));

        // Integer.toHexString drops leading zeros, so 0x41 gives "41" and gets 2 padding
        // characters, while a negative int gives eight digits and none.
        final String hexStr = Integer.toHexString(chInt);
        final int hexLen = hexStr.length();
        // Pad to at least four hex digits
        if (hexLen < 4) {
            sb.append(StringFog.decrypt(""), 0, 4 - hexLen);
        }
        sb.append(hexStr);

        return sb.toString();
    }

}
