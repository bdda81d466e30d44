package unnamed;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;

import java.util.Set;

/**
 * 图的查询（Guava 的 {@code BaseGraph}，使用短名称）。
 */
public interface ry0<N> {

    /** 所有节点。 */
    Set<N> l();

    /** 所有边。 */
    Set<EndpointPair<N>> c();

    /** 边是否有向。 */
    boolean i();

    /** 是否允许边把节点连到自身。 */
    boolean e();

    /** {@link #l()} 的顺序。 */
    ElementOrder<N> g();

    /** 通过边与 {@code node} 相连的节点。 */
    Set<N> j(N node);

    /** 有边指向 {@code node} 的节点。 */
    Set<N> a_6(N node);

    /** {@code node} 有边指向的节点。 */
    Set<N> b_4(N node);

    /** {@code node} 上的边数（自环计两次）。 */
    int f(N node);

    /** 指向 {@code node} 的边数。 */
    int h(N node);

    /** 从 {@code node} 出发的边数。 */
    int m(N node);

    /** 是否存在从 {@code nodeU} 到 {@code nodeV} 的边。 */
    boolean d(N nodeU, N nodeV);
}
