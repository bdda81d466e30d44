package unnamed;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;

import java.util.Set;

/**
 * 图的查询（Guava 的 {@code BaseGraph}，它在 Guava 中不公开）。
 */
public interface BaseGraph<N> {

    /** 所有节点。 */
    Set<N> nodes();

    /** 所有边。 */
    Set<EndpointPair<N>> edges();

    /** 边是否有向。 */
    boolean isDirected();

    /** 是否允许边把节点连到自身。 */
    boolean allowsSelfLoops();

    /** {@link #nodes()} 的顺序。 */
    ElementOrder<N> nodeOrder();

    /** 通过边与 {@code node} 相连的节点。 */
    Set<N> adjacentNodes(N node);

    /** 有边指向 {@code node} 的节点。 */
    Set<N> predecessors(N node);

    /** {@code node} 有边指向的节点。 */
    Set<N> successors(N node);

    /** {@code node} 上的边数（自环计两次）。 */
    int degree(N node);

    /** 指向 {@code node} 的边数。 */
    int inDegree(N node);

    /** 从 {@code node} 出发的边数。 */
    int outDegree(N node);

    /** 是否存在从 {@code nodeU} 到 {@code nodeV} 的边。 */
    boolean hasEdgeConnecting(N nodeU, N nodeV);
}
