package unnamed;

import com.google.common.graph.EndpointPair;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The skeleton of a graph (Guava's {@code AbstractGraph}, under short names): the edge set and the edge count
 * worked out from the nodes and their neighbours, and the neighbours as plain iterables.
 */
public abstract class ly0<N> implements ry0<N>, GraphBase<N> {

    /** The number of edges. */
    public long G() {
        long degreeSum = 0;
        for (N node : l()) {
            degreeSum += f(node);
        }
        return degreeSum >>> 1;
    }

    /** The edges, each once. */
    @Override
    public Set<EndpointPair<N>> c() {
        Set<EndpointPair<N>> edges = new LinkedHashSet<>();
        boolean directed = i();
        for (N node : l()) {
            for (N successor : b_4(node)) {
                edges.add(directed ? EndpointPair.ordered(node, successor) : EndpointPair.unordered(node, successor));
            }
        }
        return Collections.unmodifiableSet(edges);
    }

    /** The nodes that {@code node} has an edge to. */
    @SuppressWarnings("unchecked")
    public Iterable b(Object node) {
        return b_4((N) node);
    }

    /** The nodes with an edge to {@code node}. */
    @SuppressWarnings("unchecked")
    public Iterable a(Object node) {
        return a_6((N) node);
    }
}
