package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（32 位小写十六进制）
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static String encode(byte[] data) {
        try {
            return DigestHelper.toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5Hex(String text) {
        return encode((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }
}
