package unnamed;

/**
 * Masks a text with a key: each character is XOR-ed with the key's characters in turn (an empty key leaves it as is).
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
