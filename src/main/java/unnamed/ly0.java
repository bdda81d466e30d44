package unnamed;

import com.google.common.graph.EndpointPair;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 图的骨架（Guava 的 {@code AbstractGraph}，使用短名称）：根据节点及其邻居
 * 算出边集合和边数，并以普通 iterable 给出邻居。
 */
public abstract class ly0<N> implements ry0<N>, GraphBase<N> {

    /** 边的数量。 */
    public long G() {
        long degreeSum = 0;
        for (N node : l()) {
            degreeSum += f(node);
        }
        return degreeSum >>> 1;
    }

    /** 所有边，每条一次。 */
    @Override
    public Set<EndpointPair<N>> c() {
        Set<EndpointPair<N>> edges = new LinkedHashSet<>();
        boolean directed = i();
        for (N node : l()) {
            for (N successor : b_4(node)) {
                edges.add(directed ? EndpointPair.ordered(node, successor) : EndpointPair.unordered(node, successor));
            }
        }
        return Collections.unmodifiableSet(edges);
    }

    /** {@code node} 有边指向的节点。 */
    @SuppressWarnings("unchecked")
    public Iterable b(Object node) {
        return b_4((N) node);
    }

    /** 有边指向 {@code node} 的节点。 */
    @SuppressWarnings("unchecked")
    public Iterable a(Object node) {
        return a_6((N) node);
    }
}
