package unnamed;

/**
 * Values that graphs store for their edges.
 */
public final class GraphConstants {

    private GraphConstants() {
    }

    /** The value of an edge in a graph whose edges carry none: it is there. */
    public enum Presence {
        EDGE_EXISTS
    }
}
