package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件登记：事件名对应的编码；上报时带上编码交给 SdkEventTracker
 */
public final class TrackerManager {

    private static volatile TrackerManager instance;

    private final Map<String, Integer> eventCodes = new HashMap<>();

    private TrackerManager() {
    }

    public static TrackerManager getInstance() {
        if (instance == null) {
            synchronized (TrackerManager.class) {
                if (instance == null) {
                    instance = new TrackerManager();
                }
            }
        }
        return instance;
    }

    public synchronized void register(String eventName, int eventCode) {
        eventCodes.put(eventName, eventCode);
    }

    /**
     * @param key 事件名（已登记的带上编码）
     */
    public void report(String key, int actionId, int id, String name, String description) {
        Context context = AppGlobals.getContext();
        if (context == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            Integer code;
            synchronized (this) {
                code = eventCodes.get(key);
            }
            if (code != null) {
                properties.put(StringDecoder.decode(""), code.intValue());
            }
            properties.put(StringDecoder.decode(""), actionId);
            properties.put(StringDecoder.decode(""), id);
            properties.put(StringDecoder.decode(""), name);
            properties.put(StringDecoder.decode(""), description);
        } catch (JSONException e) {
            return;
        }
        SdkEventTracker.getInstance(context).track(key, properties);
    }
}
