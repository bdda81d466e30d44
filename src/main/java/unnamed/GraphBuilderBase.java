package unnamed;

import com.google.common.graph.ElementOrder;

/**
 * The properties of a graph to build: whether its edges are directed, whether they may join a node to itself
 * and the order its nodes are kept in.
 */
public class GraphBuilderBase<N> {

    final boolean directed;
    final boolean allowsSelfLoops;
    final ElementOrder<N> nodeOrder;

    public GraphBuilderBase(boolean directed, boolean allowsSelfLoops, ElementOrder<N> nodeOrder) {
        this.directed = directed;
        this.allowsSelfLoops = allowsSelfLoops;
        this.nodeOrder = nodeOrder;
    }
}
