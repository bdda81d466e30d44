package unnamed;

/**
 * 同时以普通 iterable 给出节点邻居的图，供不知道节点类型的调用方使用：
 * {@link #iterable(Object)} 给出后继节点，{@link #orderedIterable(Object)} 给出前驱节点。
 */
public interface ObjectIterableSource<N> extends BaseGraph<N> {

    Iterable iterable(Object node);

    Iterable orderedIterable(Object node);
}
