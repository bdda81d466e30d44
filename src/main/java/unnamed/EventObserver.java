package unnamed;

import org.json.JSONObject;

/**
 * Told when a scene's event starts, is cancelled or ends.
 */
public interface EventObserver {

    void onEventStart(long sceneId, String sceneTitle, JSONObject eventData);

    void onEventCancel(long sceneId, String sceneTitle);

    void onEventEnd(long sceneId, String sceneTitle, JSONObject eventData);
}
