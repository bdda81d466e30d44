/*
 * Node-only mutable graph backed by an edge-valued graph in which every edge carries the marker
 * Presence.EDGE_EXISTS. Reads go through delegate(), and node and edge changes are forwarded to
 * the backing graph.
 */
package unnamed;


public final class ForwardingMutableNodeGraph<N> extends ForwardingGraph<N> implements MutableNodeGraph<N> {

  private final MutableEdgeValueGraph<N, GraphConstants.Presence> graph;

  public ForwardingMutableNodeGraph(GraphBuilderBase<? super N> builder) {
    this.graph = new EdgeValueGraphImpl<>(builder);
  }

  @Override
  public ObjectIterableSource<N> delegate() {
    return graph;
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
  public boolean putEdge(N node1, N node2) {
    GraphConstants.Presence oldValue = graph.putEdgeValue(node1, node2, GraphConstants.Presence.EDGE_EXISTS);
    // putEdgeValue returns the previous value, so null means a new edge and true is returned;
    // putting an existing edge again returns false.
    return oldValue == null;
  }

  @Override
  public boolean removeEdge(N node1, N node2) {
    // Returns true only if an edge value was actually removed.
    return graph.removeEdge(node1, node2) != null;
  }

}
