package unnamed;

import com.google.common.graph.ElementOrder;

/**
 * 要构建的图的属性：边是否有向、边是否可以把节点连到自身
 * 以及节点保存的顺序。
 */
public class GraphBuilderBase<N> {

    final boolean directed;
    final boolean allowsSelfLoops;
    final ElementOrder<N> nodeOrder;

    public GraphBuilderBase(boolean directed, boolean allowsSelfLoops, ElementOrder<N> nodeOrder) {
        this.directed = directed;
        this.allowsSelfLoops = allowsSelfLoops;
        this.nodeOrder = nodeOrder;
    }
}
