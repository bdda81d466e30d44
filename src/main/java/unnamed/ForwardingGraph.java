/*
 * Exposes a Guava graph view whose overridden queries pass through to the graph returned by
 * delegate(), which subclasses supply. Node, adjacency, degree and ordering answers come straight
 * from that delegate, so the view follows its current state.
 */
package unnamed;

import com.google.common.graph.AbstractGraph;
import com.google.common.graph.ElementOrder;

import java.util.Set;

public abstract class ForwardingGraph<N> extends AbstractGraph<N> {

    @Override
    public Set<N> adjacentNodes(N node) {
        return this.delegate().adjacentNodes(node);
    }

    @Override
    public int degree(N node) {
        return this.delegate().degree(node);
    }

    @Override
    public boolean isDirected() {
        return this.delegate().isDirected();
    }

    @Override
    public long edgeCount() {
        // The edge count is the size of the delegate's edges() set rather than a stored counter.
        return this.delegate().edges().size();
    }

    @Override
    public int inDegree(N node) {
        return this.delegate().inDegree(node);
    }

    @Override
    public boolean allowsSelfLoops() {
        return this.delegate().allowsSelfLoops();
    }

    @Override
    public int outDegree(N node) {
        return this.delegate().outDegree(node);
    }

    @Override
    public Set<N> nodes() {
        return this.delegate().nodes();
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return this.delegate().nodeOrder();
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
        return this.delegate().hasEdgeConnecting(nodeU, nodeV);
    }

    @Override
    public Set<N> successors(N node) {
        return this.delegate().successors(node);
    }

    @Override
    public Set<N> predecessors(N node) {
        return this.delegate().predecessors(node);
    }

    /**
     * This is called on every query, so it should keep returning the same graph for answers to
     * stay consistent with one another.
     */
    public abstract BaseGraph<N> delegate();
}
