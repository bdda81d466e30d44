package unnamed;

/**
 * The program's hidden strings pass through here. Nothing is decoded:
 * each call hands back what it is given.
 */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String value) {
        return value;
    }
}
