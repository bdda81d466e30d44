package unnamed;

/**
 * The program's hidden strings pass through here. Nothing is decoded:
 * each call hands back what it is given.
 */
public final class InternalString {
    private InternalString() {
    }

    public static String decode(String value) {
        return value;
    }
}
