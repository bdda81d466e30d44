package unnamed;

/**
 * 事件流中挂接处理器的一个点。
 */
public interface EventNode {
}
