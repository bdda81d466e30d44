package unnamed;

/**
 * 请求签名：参数串的 MD5
 */
public final class Encryptor {

    private Encryptor() {
    }

    public static String encode(String text) {
        return HashUtil.md5Hex(text);
    }
}
