package unnamed;

/**
 * A graph of nodes of type {@code N}, read-only (see {@link MutableNodeGraph} for the one that can change).
 */
public interface GraphBase<N> {
}
