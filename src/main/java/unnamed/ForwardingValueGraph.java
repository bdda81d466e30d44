/*
 * Answers every graph query by passing it to the graph returned by the abstract delegate(). Most
 * methods forward directly. The edge count is taken from the size of the delegate's edge set. The
 * two iterable methods go through this class's own successors and predecessors. A subclass that
 * overrides those methods therefore changes the iterable results too.
 */
package unnamed;

import com.google.common.graph.ElementOrder;

import java.util.Optional;
import java.util.Set;

/**
 * Value graph that forwards its queries to {@link #delegate()}.
 */

public abstract class ForwardingValueGraph<N, V> extends SkeletalValueGraph<N, V> {


  @Override
  public long getEdgeCount() {
    // The result is the size of the delegate's edges() set, widened to long.
    return delegate().edges().size();
  }

  @Override
  public Iterable successorsIterable(Object node) {
    // The unchecked cast to N means a node of the wrong type fails inside successors, not here.
    return successors((N) node);
  }

  @Override
  public Iterable predecessorsIterable(Object node) {
    return predecessors((N) node);
  }

  @Override
  public boolean hasEdgeBetween(N node, N node2) {
    return delegate().hasEdgeBetween(node, node2);
  }

  @Override
  public boolean isDirected() {
    return delegate().isDirected();
  }

  @Override
  public int degree(N node) {
    return delegate().degree(node);
  }

  @Override
  public ElementOrder<N> nodeOrder() {
    return delegate().nodeOrder();
  }

  @Override
  public int inDegree(N node) {
    return delegate().inDegree(node);
  }

  @Override
  public boolean allowsSelfLoops() {
    return delegate().allowsSelfLoops();
  }

  @Override
  public Set<N> adjacentNodes(N node) {
    return delegate().adjacentNodes(node);
  }

  @Override
  public Set<N> nodes() {
    return delegate().nodes();
  }

  @Override
  public int outDegree(N node) {
    return delegate().outDegree(node);
  }

  @Override
  public V putEdgeValue(N node, N node2, V value) {
    return delegate().putEdgeValue(node, node2, value);
  }

  @Override
  public Optional<V> edgeValue(N node, N node2) {
    return delegate().edgeValue(node, node2);
  }

  @Override
  public Set<N> successors(N node) {
    return delegate().successors(node);
  }

  @Override
  public Set<N> predecessors(N node) {
    return delegate().predecessors(node);
  }

  /**
   * Every forwarded query calls this again, so it should keep returning the same graph.
   */
  public abstract GraphDelegate<N, V> delegate();
}
