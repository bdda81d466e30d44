package unnamed;

/**
 * 调用时返回一个结果的任务。
 */
public interface Action<T> {
    T invoke();
}
