package unnamed;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.MutableValueGraph;
import com.google.common.graph.ValueGraphBuilder;

import java.util.Set;

/**
 * 保存在 Guava 的 {@link MutableValueGraph} 中的 {@link MutableEdgeValueGraph}，按
 * {@link GraphBuilderBase} 的属性构建。
 */
public class EdgeValueGraphImpl<N, V> implements MutableEdgeValueGraph<N, V> {

    private final MutableValueGraph<N, V> graph;

    @SuppressWarnings("unchecked")
    public EdgeValueGraphImpl(GraphBuilderBase<? super N> builder) {
        ValueGraphBuilder<Object, Object> b = builder.directed ? ValueGraphBuilder.directed() : ValueGraphBuilder.undirected();
        this.graph = b.allowsSelfLoops(builder.allowsSelfLoops)
                .nodeOrder((ElementOrder<N>) builder.nodeOrder)
                .build();
    }

    @Override
    public boolean addNode(N node) {
        return graph.addNode(node);
    }

    @Override
    public boolean removeNode(N node) {
        return graph.removeNode(node);
    }

    @Override
    public V putEdgeValue(N nodeU, N nodeV, V value) {
        return graph.putEdgeValue(nodeU, nodeV, value);
    }

    @Override
    public V removeEdge(N nodeU, N nodeV) {
        return graph.removeEdge(nodeU, nodeV);
    }

    @Override
    public Set<N> nodes() {
        return graph.nodes();
    }

    @Override
    public Set<EndpointPair<N>> edges() {
        return graph.edges();
    }

    @Override
    public boolean isDirected() {
        return graph.isDirected();
    }

    @Override
    public boolean allowsSelfLoops() {
        return graph.allowsSelfLoops();
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return graph.nodeOrder();
    }

    @Override
    public Set<N> adjacentNodes(N node) {
        return graph.adjacentNodes(node);
    }

    @Override
    public Set<N> predecessors(N node) {
        return graph.predecessors(node);
    }

    @Override
    public Set<N> successors(N node) {
        return graph.successors(node);
    }

    @Override
    public int degree(N node) {
        return graph.degree(node);
    }

    @Override
    public int inDegree(N node) {
        return graph.inDegree(node);
    }

    @Override
    public int outDegree(N node) {
        return graph.outDegree(node);
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
        return graph.hasEdgeConnecting(nodeU, nodeV);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterable iterable(Object node) {
        return graph.successors((N) node);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterable orderedIterable(Object node) {
        return graph.predecessors((N) node);
    }
}
