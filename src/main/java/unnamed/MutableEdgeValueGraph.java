package unnamed;

/**
 * 边带有值的图，可修改其节点和边。
 */
public interface MutableEdgeValueGraph<N, V> extends ObjectIterableSource<N> {

    /** 添加 {@code node}；已存在时返回 false。 */
    boolean addNode(N node);

    /** 移除 {@code node} 及其边；不存在时返回 false。 */
    boolean removeNode(N node);

    /** 设置从 {@code nodeU} 到 {@code nodeV} 的边的值，按需添加节点和边；返回旧值或 null。 */
    V putEdgeValue(N nodeU, N nodeV, V value);

    /** 移除从 {@code nodeU} 到 {@code nodeV} 的边；返回其值，没有该边时返回 null。 */
    V removeEdge(N nodeU, N nodeV);
}
