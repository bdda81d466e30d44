package unnamed;

/**
 * Reports a user action on a page to the analytics.
 */
public class ActionReporter {

    public static void report(String page, String action, String value) {
        EventTracker.trackClick(page, action, value);
    }
}
