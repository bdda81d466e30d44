package unnamed;

import java.util.Set;

/**
 * The edges at one node of a network, and the nodes at their other ends.
 *
 * @param <N> Node parameter type
 * @param <E> Edge parameter type
 */
public interface EdgeConnections<N, E> {

    /** The nodes at the other ends of this node's edges. */
    Set<N> connectedNodes();

    /** The nodes next to this one. */
    Set<N> adjacentNodes();

    /** The nodes this node can be reached from, or reach. */
    Set<N> nodes();

    /** Every edge of this node. */
    Set<E> edges();

    /** The edges coming in to this node. */
    Set<E> inEdges();

    /** The edges touching this node. */
    Set<E> incidentEdges();

    /** The node at the other end of {@code edge}. */
    N nodeFor(E edge);

    /** Adds {@code edge} to node {@code node} unless it was already there. */
    void putEdgeIfNew(E edge, N node, boolean wasAlreadyPresent);

    /** Adds {@code edge} to node {@code node}; the edge must be new. */
    void putEdge(E edge, N node);

    /** Removes {@code edge} and returns the node at its other end. */
    N removeEdgeTarget(E edge);

    /**
     * Removes {@code edge} unless {@code wasPresent} says it was already taken out, and returns the node at its
     * other end (null when nothing was removed).
     */
    N removeEdge(E edge, boolean wasPresent);
}
