package unnamed;

/**
 * The SDK's table of hidden strings, by number. Like the other hidden strings of the code they are handed back
 * through {@link StringDecoder}.
 */
public final class StringTable {

    private StringTable() {
    }

    public static String get(int index) {
        return StringDecoder.decode("");
    }
}
