/*
 * Edge-connection view backed by a map from each edge to a node. Every edge-set method returns the
 * same unmodifiable view of the map's keys. Adding and removing edges enforce presence rules with
 * Guava preconditions.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public abstract class MapBackedGraph<N, E> implements EdgeConnections<N, E> {

  public final Map<E, N> backingMap;

  public MapBackedGraph(Map<E, N> backingMap) {
    this.backingMap = Preconditions.checkNotNull(backingMap);
  }

  @Override
  public Set<N> adjacentNodes() {
    return connectedNodes();
  }

  @Override
  public Set<E> edges() {
    return Collections.unmodifiableSet(backingMap.keySet());
  }

  @Override
  public Set<N> nodes() {
    return connectedNodes();
  }

  @Override
  public N nodeFor(E edge) {
    // Throws NullPointerException for an unknown edge, so callers must pass an edge that is
    // already in the map.
    return Preconditions.checkNotNull(backingMap.get(edge));
  }

  @Override
  public Set<E> inEdges() {
    return edges();
  }

  @Override
  public Set<E> incidentEdges() {
    return edges();
  }

  @Override
  public void putEdgeIfNew(E edge, N u, boolean wasAlreadyPresent) {
    if (!wasAlreadyPresent) {
      putEdge(edge, u);
    }
  }

  @Override
  public void putEdge(E edge, N u) {
    // The put runs before the check, so a duplicate edge overwrites its old node and then throws
    // IllegalStateException.
    boolean wasIn = backingMap.put(edge, u) != null;
    Preconditions.checkState(!wasIn); // The edge must not be present yet.
  }

  @Override
  public N removeEdgeTarget(E edge) {
    return Preconditions.checkNotNull(backingMap.remove(edge));
  }

  @Override
  public N removeEdge(E edge, boolean wasPresent) {
    // Removes only when wasPresent is false, and then throws if the edge is absent. When
    // wasPresent is true, nothing is removed and null is returned.
    return !wasPresent ? removeEdgeTarget(edge) : null;
  }
}
