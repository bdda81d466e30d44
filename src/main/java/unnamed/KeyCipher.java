package unnamed;

/**
 * 用 key 对文本做掩码。与 {@link StringDecoder} 一样，原样返回传入的文本。
 */
public class KeyCipher {

    public static String encode(String text, char[] key) {
        return text;
    }
}
