package unnamed;

/**
 * Handles an event.
 */
public interface EventHandler {

    void handle(Event event) throws Throwable;
}
