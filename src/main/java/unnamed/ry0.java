package unnamed;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;

import java.util.Set;

/**
 * The queries of a graph (Guava's {@code BaseGraph}, under short names).
 */
public interface ry0<N> {

    /** The nodes. */
    Set<N> l();

    /** The edges. */
    Set<EndpointPair<N>> c();

    /** Whether edges are directed. */
    boolean i();

    /** Whether an edge may join a node to itself. */
    boolean e();

    /** The order of {@link #l()}. */
    ElementOrder<N> g();

    /** The nodes joined to {@code node} by an edge. */
    Set<N> j(N node);

    /** The nodes with an edge to {@code node}. */
    Set<N> a_6(N node);

    /** The nodes that {@code node} has an edge to. */
    Set<N> b_4(N node);

    /** The number of edges at {@code node} (a self-loop counts twice). */
    int f(N node);

    /** The number of edges into {@code node}. */
    int h(N node);

    /** The number of edges out of {@code node}. */
    int m(N node);

    /** Whether there is an edge from {@code nodeU} to {@code nodeV}. */
    boolean d(N nodeU, N nodeV);
}
