/*
 * Records the edges at one node in two maps, each from an edge to a node: one for edges where the
 * node is the source, one for edges where it is the target. edgeCount is the number of edges that
 * sit in both maps at once. edges() uses it to merge the two key sets without counting an edge
 * twice. addEdge and removeEdgeFromSource can adjust it. nodes() is a live union of getSuccessors
 * and getPredecessors.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;
import com.google.common.collect.UnmodifiableIterator;
import com.google.common.math.IntMath;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * @param <N> Node parameter type
 * @param <E> Edge parameter type
 */
public abstract class AbstractDualMapNetwork<N, E> implements NodeConnections<N, E> {
    public final Map<E, N> sourceNodeByEdge;
    public final Map<E, N> targetNodeByEdge;

    private int edgeCount;

    public AbstractDualMapNetwork(
            Map<E, N> sourceNodeByEdge, Map<E, N> targetNodeByEdge, int edgeCount) {
        this.sourceNodeByEdge = Preconditions.checkNotNull(sourceNodeByEdge);
        this.targetNodeByEdge = Preconditions.checkNotNull(targetNodeByEdge);
        this.edgeCount = GraphPreconditions.checkNonNegative(edgeCount);
        // An edge can be counted in both maps only if it is a key of each, so the count can't
        // exceed either map's size.
        Preconditions.checkArgument(edgeCount <= sourceNodeByEdge.size()
                && edgeCount <= targetNodeByEdge.size());
    }

    @Override
    public Set<N> nodes() {
        return Sets.union(getSuccessors(), getPredecessors());
    }

    @Override
    public Set<E> sourceEdges() {
        return Collections.unmodifiableSet(sourceNodeByEdge.keySet());
    }

    @Override
    public N removeEdgeFromSource(E edge, boolean checkEdgeCount) {
        if (checkEdgeCount) {
            // The count is lowered before the source map is touched, and only when the caller asks
            // for it.
            GraphPreconditions.checkNonNegative(--edgeCount);
        }
        // checkNotNull makes removal of an edge with no source entry throw NullPointerException
        // instead of returning null.
        return Preconditions.checkNotNull(sourceNodeByEdge.remove(edge));
    }

    @Override
    public Set<E> targetEdges() {
        return Collections.unmodifiableSet(targetNodeByEdge.keySet());
    }

    @Override
    public N removeTargetNode(E edge) {
        return Preconditions.checkNotNull(targetNodeByEdge.remove(edge));
    }

    @Override
    public N getTargetNode(E edge) {
        return Preconditions.checkNotNull(targetNodeByEdge.get(edge));
    }

    @Override
    public Set<E> edges() {
        return new AbstractSet<E>() {
            @Override
            public UnmodifiableIterator<E> iterator() {
                Iterable<E> iterable;
                if (edgeCount == 0) {
                    // With a zero count the two key sets share no edge, so they can simply be chained.
                    iterable = Iterables.concat(sourceNodeByEdge.keySet(), targetNodeByEdge.keySet());
                } else {
                    // With a nonzero count, some edges are keys of both maps, so the union view is
                    // used to yield each of them once.
                    iterable = Sets.union(sourceNodeByEdge.keySet(), targetNodeByEdge.keySet());
                }
                return Iterators.unmodifiableIterator(iterable.iterator());
            }

            @Override
            public boolean contains(Object obj) {
                return sourceNodeByEdge.containsKey(obj)
                        || targetNodeByEdge.containsKey(obj);
            }

            @Override
            public int size() {
                // Example: 3 source edges, 2 target edges, 1 shared gives 3 + (2 - 1) = 4;
                // saturatedAdd caps the sum at Integer.MAX_VALUE.
                return IntMath.saturatedAdd(sourceNodeByEdge.size(),
                        targetNodeByEdge.size() - edgeCount);
            }
        };
    }

    @Override
    public void addTargetNode(E edge, N node) {
        // A duplicate edge makes put return the earlier node, so the check throws
        // IllegalArgumentException.
        Preconditions.checkArgument(targetNodeByEdge.put(edge, node) == null);
    }

    @Override
    public void addEdge(E edge, N startPoint, boolean checkEdgeCount) {
        if (checkEdgeCount) {
            GraphPreconditions.checkPositive(++edgeCount);
        }
        Preconditions.checkArgument(sourceNodeByEdge.put(edge, startPoint) == null);
    }
}
