package unnamed;

/**
 * 用 key 对文本做掩码：每个字符依次与 key 的字符做异或（key 为空时保持原样）。
 */
public class KeyCipher {

    public static String encode(String text, char[] key) {
        if (key.length == 0) {
            return text;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars);
    }
}
