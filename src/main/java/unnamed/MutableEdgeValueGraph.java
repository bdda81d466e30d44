package unnamed;

/**
 * A graph whose edges carry values, with changes to its nodes and edges.
 */
public interface MutableEdgeValueGraph<N, V> extends ObjectIterableSource<N> {

    /** Adds {@code node}; false when it was there already. */
    boolean addNode(N node);

    /** Removes {@code node} and its edges; false when it wasn't there. */
    boolean removeNode(N node);

    /** Sets the value of the edge from {@code nodeU} to {@code nodeV}, adding the nodes and edge as needed; the old value or null. */
    V putEdgeValue(N nodeU, N nodeV, V value);

    /** Removes the edge from {@code nodeU} to {@code nodeV}; its value, or null when there was none. */
    V removeEdge(N nodeU, N nodeV);
}
