package unnamed;

/**
 * Handles an exception thrown by a subscriber of an event bus.
 */
public interface EventBusHandler {

    /**
     * @param exception what the subscriber threw
     * @param context   the subscriber, its method and the event it was handed
     */
    void handleException(Throwable exception, ReflectiveCall context);
}
