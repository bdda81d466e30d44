package unnamed;

/**
 * The "no value" result of an {@link Action}.
 */
public final class Unit {

    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
