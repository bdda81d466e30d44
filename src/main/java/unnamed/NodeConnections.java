package unnamed;

import java.util.Set;

/**
 * The edges of one node of a network, and the nodes at their other ends.
 *
 * @param <N> Node parameter type
 * @param <E> Edge parameter type
 */
public interface NodeConnections<N, E> {

    /** The nodes next to this one, at either end of an edge. */
    Set<N> nodes();

    Set<N> getPredecessors();

    Set<N> getSuccessors();

    /** Every edge of this node. */
    Set<E> edges();

    /** The edges coming in to this node. */
    Set<E> sourceEdges();

    /** The edges going out of this node. */
    Set<E> targetEdges();

    /** The edges going out of this node to {@code node}. */
    Set<E> getIncidentEdges(N node);

    /** The node at the far end of an outgoing edge. */
    N getTargetNode(E edge);

    /**
     * Removes an incoming edge.
     *
     * @param checkEdgeCount whether the edge is a self-loop (counted once as in and once as out)
     * @return the node the edge came from
     */
    N removeEdgeFromSource(E edge, boolean checkEdgeCount);

    /** Removes an outgoing edge and returns the node it went to. */
    N removeTargetNode(E edge);

    /**
     * Adds an incoming edge from {@code node}.
     *
     * @param checkEdgeCount whether the edge is a self-loop
     */
    void addEdge(E edge, N node, boolean checkEdgeCount);

    /** Adds an outgoing edge to {@code node}. */
    void addTargetNode(E edge, N node);
}
