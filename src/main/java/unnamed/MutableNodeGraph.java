package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.graph.Graph;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * A graph that adds mutation methods to {@link Graph}.
 */
@Beta
public interface MutableNodeGraph<N> extends Graph<N> {
  /**
   * Adds an edge connecting {@code nodeU} to {@code nodeV}.
   */
  @CanIgnoreReturnValue
  boolean putEdge(N nodeU, N nodeV);

  /**
   * Adds {@code node}.
   */
  @CanIgnoreReturnValue
  boolean addNode(N node);

  /**
   * Removes {@code node}.
   */
  @CanIgnoreReturnValue
  boolean removeNode(N node);

  /**
   * Removes the edge connecting {@code nodeU} to {@code nodeV}.
   */
  @CanIgnoreReturnValue
  boolean removeEdge(N nodeU, N nodeV);
}
