/*
 * Stores a directed graph as two edge-to-node bidirectional maps, one giving each edge's source
 * and one its target. Neighbour sets are read from each map's values, and the edges entering a
 * node come through the inverse of the target map. Because both maps reject a value already held
 * by another key, a node can be the source of at most one edge and the target of at most one edge.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class BiMapGraph<N, E> extends AbstractDualMapNetwork<N, E> {

  public BiMapGraph(Map<E, N> sourceNodeByEdge,
      Map<E, N> targetNodeByEdge, int transposeCount) {
    super(sourceNodeByEdge, targetNodeByEdge, transposeCount);
  }

  public static <N, E> BiMapGraph<N, E> createMutable() {
    return new BiMapGraph<>(
        HashBiMap. <E, N>create(2), HashBiMap. <E, N>create(2), 0);
  }

  public static <N, E> BiMapGraph<N, E> createImmutable(
      Map<E, N> sourceNodeByEdge, Map<E, N> targetNodeByEdge, int transposeCount) {
    return new BiMapGraph<>(
        ImmutableBiMap.copyOf(sourceNodeByEdge), ImmutableBiMap.copyOf(targetNodeByEdge), transposeCount);
  }

  @Override
  public Set<N> getSuccessors() {
    // The cast needs a BiMap; both factories supply one, but the public constructor accepts any
    // Map, and a plain one throws ClassCastException here.
    return Collections.unmodifiableSet(( (BiMap<E, N>) targetNodeByEdge).values());
  }

    @Override
    public Set<N> getPredecessors() {
        return Collections.unmodifiableSet(( (BiMap<E, N>) sourceNodeByEdge).values());
    }


    @Override
    public Set<E> getIncidentEdges(N node) {
        // The inverse maps each node back to the single edge that targets it.
        return new EdgeSetView<>(
                ( (BiMap<E, N>) targetNodeByEdge).inverse(), node);
    }

}
