package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各页面的事件统计：每次调用把一个带属性的事件发给统计 SDK。
 */
public class PageEventTracker {

    private static final String PROP_STATE = StringDecoder.decode("");
    private static final String PROP_FROM = StringDecoder.decode("");
    private static final String PROP_ELEMENT = StringDecoder.decode("");
    private static final String PROP_ACTION = StringDecoder.decode("");
    private static final String PROP_ENTRANCE = StringDecoder.decode("");
    private static final String PROP_SOURCE = StringDecoder.decode("");

    public static void track(String event) {
        send(event, new JSONObject());
    }

    public static void track(String event, String key, String value) {
        send(event, props(key, value));
    }

    public static void track(String event, String key, String value, String state) {
        JSONObject properties = props(key, value);
        put(properties, PROP_STATE, state);
        send(event, properties);
    }

    public static void trackEvent(String event) {
        send(event, new JSONObject());
    }

    public static void trackEventName(String event) {
        send(event, new JSONObject());
    }

    /**
     * @param keyValues 属性，形如 key, value, key, value...
     */
    public static void trackEventParams(String event, String... keyValues) {
        JSONObject properties = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(properties, keyValues[i], keyValues[i + 1]);
        }
        send(event, properties);
    }

    public static void trackEventWithParams(String event, String key, String value) {
        send(event, props(key, value));
    }

    public static void trackProperty(String event, String key, String value) {
        send(event, props(key, value));
    }

    public static void trackAdShow(String event, String key, String value) {
        send(event, props(key, value));
    }

    public static void trackState(String event, String state) {
        send(event, props(PROP_STATE, state));
    }

    public static void trackPageShow(String page, String from) {
        send(page, props(PROP_FROM, from));
    }

    public static void trackFrom(String page, String from) {
        send(page, props(PROP_FROM, from));
    }

    public static void trackClick(String event, String element, String action, String from) {
        JSONObject properties = props(PROP_ELEMENT, element);
        put(properties, PROP_ACTION, action);
        put(properties, PROP_FROM, from);
        send(event, properties);
    }

    public static void trackDeepClean(String event, String state, String action, String from) {
        JSONObject properties = props(PROP_STATE, state);
        put(properties, PROP_ACTION, action);
        put(properties, PROP_FROM, from);
        send(event, properties);
    }

    public static void trackEntrance(String event, String entrance, String source) {
        JSONObject properties = props(PROP_ENTRANCE, entrance);
        put(properties, PROP_SOURCE, source);
        send(event, properties);
    }

    private static JSONObject props(String key, String value) {
        JSONObject properties = new JSONObject();
        put(properties, key, value);
        return properties;
    }

    private static void put(JSONObject properties, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void send(String event, JSONObject properties) {
        SensorsAnalytics.trackEvent2(event, properties);
    }
}
