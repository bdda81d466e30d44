/*
 * Hashes strings with MessageDigest and formats bytes as lowercase hex.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;

public class DigestHelper {

    /**
     * Each byte becomes two characters, high nibble first, so 0x3F gives 3f; null input returns
     * null.
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else {
            int len = bytes.length;
            StringBuilder buffer = new StringBuilder(len * 2);

            for (int i = 0; i < len; ++i) {
                buffer.append("0123456789abcdef".charAt((bytes[i] & 240) >>> 4));
                buffer.append("0123456789abcdef".charAt(bytes[i] & 15));
            }

            return buffer.toString();
        }
    }

    /**
     * Encodes with the platform default charset; any exception, including a null origin, yields
     * null.
     */
    public static byte[] digestBytes(String origin) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(origin.getBytes());
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }

    public static String digestHex(String origin) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(origin.getBytes());
            // Signum 1 keeps the value positive, and toString(16) drops leading zeros, so a digest
            // starting 0x0A prints as a and can be shorter than toHex output; failures return an
            // empty string.
            BigInteger bi = new BigInteger(1, md.digest());
            return bi.toString(16);
        } catch (Exception e) {
            return "";
        }
    }
}
