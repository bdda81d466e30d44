package unnamed;

/**
 * The program's hidden strings pass through here. Nothing is decoded:
 * each call hands back what it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String a(String value) {
        return value;
    }
}
