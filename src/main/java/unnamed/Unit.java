package unnamed;

/**
 * {@link Action} 的“无值”结果。
 */
public final class Unit {

    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
