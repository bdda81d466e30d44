package unnamed;

/**
 * 处理事件总线订阅者抛出的异常。
 */
public interface EventBusHandler {

    /**
     * @param exception 订阅者抛出的异常
     * @param context   订阅者、其方法及交给它的事件
     */
    void handleException(Throwable exception, ReflectiveCall context);
}
