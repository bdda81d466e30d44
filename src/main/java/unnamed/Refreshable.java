package unnamed;

/**
 * 可刷新（与支持加载更多的）的接口
 */
public interface Refreshable<T> extends Action<T> {
    //标记是否还有更多，true表示还有更多，false表示没有更多了，不可以继续加载
    boolean hasMore();
}
