package unnamed;

/**
 * 图为其边保存的值。
 */
public final class GraphConstants {

    private GraphConstants() {
    }

    /** 边不带值的图中边的值：表示边存在 */
    public enum Presence {
        EDGE_EXISTS
    }
}
