package unnamed;

/**
 * 交给 {@link EventHandler} 的事件。
 */
public interface Event {
}
