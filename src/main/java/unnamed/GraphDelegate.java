package unnamed;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;

import java.util.Optional;
import java.util.Set;

/**
 * A graph whose edges carry values, with the queries and the edge-value change that {@link ForwardingValueGraph}
 * forwards to it.
 */
public interface GraphDelegate<N, V> {

    Set<N> nodes();

    Set<EndpointPair<N>> edges();

    boolean isDirected();

    boolean allowsSelfLoops();

    ElementOrder<N> nodeOrder();

    Set<N> adjacentNodes(N node);

    Set<N> predecessors(N node);

    Set<N> successors(N node);

    int degree(N node);

    int inDegree(N node);

    int outDegree(N node);

    boolean hasEdgeBetween(N nodeU, N nodeV);

    Optional<V> edgeValue(N nodeU, N nodeV);

    /** Sets the value of the edge from {@code nodeU} to {@code nodeV}, adding it if needed; the old value or null. */
    V putEdgeValue(N nodeU, N nodeV, V value);
}
