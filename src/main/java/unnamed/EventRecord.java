package unnamed;

/**
 * An event waiting in {@link EventBuffer} to be sent.
 */
public class EventRecord {
}
