package unnamed;

/**
 * A point of the event flow that a handler is attached to.
 */
public interface EventNode {
}
