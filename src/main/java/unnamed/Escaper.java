package unnamed;

/**
 * Turns a string into its escaped form (for a markup, a URL, a source literal, ...).
 */
public abstract class Escaper {

    /**
     * Returns the escaped form of {@code string}; a string with nothing to escape comes back as is.
     */
    public abstract String escape(String string);
}
