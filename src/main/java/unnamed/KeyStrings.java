package unnamed;

/**
 * The hidden key names, looked up by number. The names are not in the code: each number stands for itself.
 */
public final class KeyStrings {

    private KeyStrings() {
    }

    /** The key name of number {@code index}. */
    public static String get(int index) {
        return String.valueOf(index);
    }
}
