package unnamed;

/**
 * Posted on the event bus when the boost page closes.
 */
public class BoostCloseEvent {
}
