package unnamed;

/**
 * Masks a text with a key. Like {@link StringDecoder} it hands back the text it is given.
 */
public class KeyCipher {

    public static String encode(String text, char[] key) {
        return text;
    }
}
