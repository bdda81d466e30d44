package unnamed;

import org.json.JSONArray;

/**
 * Checks the events that are sent (the event-verify tool), when it is on.
 */
public interface EventVerifier {

    void verifyEvent(String name, JSONArray events);

    boolean isVerifyEnabled();
}
