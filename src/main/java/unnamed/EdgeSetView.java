package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractSet;
import java.util.Map;

/**
 * The edges from one node to a target node, read live from a map of each other node to its one connecting edge:
 * at most one edge.
 *
 * @param <E> Edge parameter type
 */
public final class EdgeSetView<E> extends AbstractSet<E> {

    private final Map<?, E> nodeToEdgeMap;
    private final Object targetNode;

    public EdgeSetView(Map<?, E> nodeToEdgeMap, Object targetNode) {
        this.nodeToEdgeMap = Preconditions2.checkNotNull(nodeToEdgeMap);
        this.targetNode = Preconditions2.checkNotNull(targetNode);
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        E connectingEdge = getConnectingEdge();
        return connectingEdge == null
                ? ImmutableSet.<E>of().iterator()
                : Iterators.singletonIterator(connectingEdge);
    }

    @Override
    public int size() {
        return getConnectingEdge() == null ? 0 : 1;
    }

    @Override
    public boolean contains(Object edge) {
        E connectingEdge = getConnectingEdge();
        return connectingEdge != null && connectingEdge.equals(edge);
    }

    private E getConnectingEdge() {
        return nodeToEdgeMap.get(targetNode);
    }
}
