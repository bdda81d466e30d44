package unnamed;

/**
 * Posted on the event bus when a scan asks the quicken page to move on to the boost.
 */
public class ScanEvent {
}
