package unnamed;

/**
 * 处理一个事件。
 */
public interface EventHandler {

    void handle(Event event) throws Throwable;
}
