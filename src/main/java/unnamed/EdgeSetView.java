package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractSet;
import java.util.Map;

/**
 * 从一个节点到目标节点的边，实时读自一个映射（每个其他节点到连接它的唯一一条边）：
 * 至多一条边。
 *
 * @param <E> 边的参数类型
 */
public final class EdgeSetView<E> extends AbstractSet<E> {

    private final Map<?, E> nodeToEdgeMap;
    private final Object targetNode;

    public EdgeSetView(Map<?, E> nodeToEdgeMap, Object targetNode) {
        this.nodeToEdgeMap = Preconditions.checkNotNull(nodeToEdgeMap);
        this.targetNode = Preconditions.checkNotNull(targetNode);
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
