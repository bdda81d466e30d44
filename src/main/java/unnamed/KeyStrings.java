package unnamed;

/**
 * The hidden key names, looked up by number. Like the other hidden strings of the code they are handed back
 * through {@link StringDecoder}.
 */
public final class KeyStrings {

    private KeyStrings() {
    }

    /** The key name of number {@code index}. */
    public static String get(int index) {
        return StringDecoder.decode("");
    }
}
