package unnamed;

import org.json.JSONObject;

/**
 * 在场景的事件开始、取消或结束时回调。
 */
public interface EventObserver {

    void onEventStart(long sceneId, String sceneTitle, JSONObject eventData);

    void onEventCancel(long sceneId, String sceneTitle);

    void onEventEnd(long sceneId, String sceneTitle, JSONObject eventData);
}
