package unnamed;

import com.google.common.graph.EndpointPair;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The skeleton of a {@link GraphDelegate}: its edges are worked out from its nodes and their successors; the
 * rest is left to the subclass.
 */
public abstract class SkeletalValueGraph<N, V> implements GraphDelegate<N, V> {

    /** The number of edges. */
    public abstract long getEdgeCount();

    /** The successors of {@code node}, as an iterable. */
    public abstract Iterable successorsIterable(Object node);

    /** The predecessors of {@code node}, as an iterable. */
    public abstract Iterable predecessorsIterable(Object node);

    /**
     * The edges, taken from each node's successors (an undirected edge once), as a read-only snapshot.
     */
    @Override
    public Set<EndpointPair<N>> edges() {
        Set<EndpointPair<N>> edges = new LinkedHashSet<>();
        boolean directed = isDirected();
        for (N nodeU : nodes()) {
            for (N nodeV : successors(nodeU)) {
                edges.add(directed ? EndpointPair.ordered(nodeU, nodeV) : EndpointPair.unordered(nodeU, nodeV));
            }
        }
        return Collections.unmodifiableSet(edges);
    }
}
