package unnamed;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 应用的统计事件：每次调用构建一个带属性的事件并交给
 * Sensors Analytics（神策）SDK。同时维护页面停留计时以及事件所带的页面来源。
 */
public class EventTracker {

    private static final String EVENT_CLICK = StringDecoder.decode("");
    private static final String EVENT_PAGE = StringDecoder.decode("");
    private static final String EVENT_STATE = StringDecoder.decode("");
    private static final String EVENT_SOURCE = StringDecoder.decode("");

    private static final String KEY_NAME = StringDecoder.decode("");
    private static final String KEY_PAGE = StringDecoder.decode("");
    private static final String KEY_VALUE = StringDecoder.decode("");
    private static final String KEY_VALUE2 = StringDecoder.decode("");
    private static final String KEY_VALUE3 = StringDecoder.decode("");
    private static final String KEY_SOURCE = StringDecoder.decode("");
    private static final String KEY_DURATION = StringDecoder.decode("");
    private static final String KEY_STATE = StringDecoder.decode("");
    private static final String KEY_SUCCESS = StringDecoder.decode("");

    private static final String DEFAULT_SOURCE = StringDecoder.decode("");

    private static long pageEnterTime;
    private static String source = DEFAULT_SOURCE;
    private static final java.util.Set<String> onceEvents = new java.util.HashSet<>();

    private static void send(String event, JSONObject properties) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        try {
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static JSONObject props(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value == null) {
                continue;
            }
            try {
                json.put(String.valueOf(keysAndValues[i]), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    // ---- 普通事件 ----

    public static void track(String event) {
        send(event, new JSONObject());
    }

    public static void track(String event, String value) {
        send(event, props(KEY_VALUE, value));
    }

    public static void track(String event, JSONObject properties) {
        send(event, properties);
    }

    public static void track(String event, String value, String value2) {
        send(event, props(KEY_VALUE, value, KEY_VALUE2, value2));
    }

    public static void track(String event, String value, String value2, String value3) {
        send(event, props(KEY_VALUE, value, KEY_VALUE2, value2, KEY_VALUE3, value3));
    }

    /** 某个页面（from）的事件，带状态和耗时 */
    public static void track(String event, String from, String state, long duration) {
        send(event, props(KEY_SOURCE, from, KEY_STATE, state, KEY_DURATION, duration));
    }

    public static void trackEvent(String event) {
        track(event);
    }

    public static void trackEvent(String event, String value) {
        track(event, value);
    }

    public static void trackEvent(String event, JSONObject properties) {
        send(event, properties);
    }

    public static void trackEvent(String event, String value, String value2) {
        track(event, value, value2);
    }

    public static void trackEvent(String event, String value, String value2, String value3) {
        track(event, value, value2, value3);
    }

    public static void trackWithValue(String event, String value, String value2, String value3) {
        track(event, value, value2, value3);
    }

    public static void trackEventWithValue(String event, String value) {
        track(event, value);
    }

    public static void trackEventWithParams(String event, String value) {
        track(event, value);
    }

    public static void trackEventWithProperties(String event, String value, JSONObject properties) {
        JSONObject json = properties == null ? new JSONObject() : copy(properties);
        try {
            json.put(KEY_VALUE, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(event, json);
    }

    public static void trackJson(String event, JSONObject properties) {
        send(event, properties);
    }

    public static void trackSimple(String event) {
        track(event);
    }

    public static void onEvent(String event) {
        track(event);
    }

    /** 该事件在进程内只发送一次 */
    public static void trackEventOnce(String event) {
        synchronized (onceEvents) {
            if (!onceEvents.add(event)) {
                return;
            }
        }
        track(event);
    }

    public static void trackServiceEvent(String event, String value) {
        track(event, value);
    }

    public static void trackStateEvent(String event, String state) {
        send(event, props(KEY_STATE, state));
    }

    public static void trackAppStart(boolean success, String message) {
        send(EVENT_STATE, props(KEY_SUCCESS, success, KEY_VALUE, message));
    }

    public static void trackFirstLaunch(boolean first) {
        send(EVENT_STATE, props(KEY_NAME, StringDecoder.decode(""), KEY_VALUE, first));
    }

    public static void trackFunctionEvent(String event, String value, String page, String value2) {
        send(event, props(KEY_VALUE, value, KEY_PAGE, page, KEY_VALUE2, value2));
    }

    public static void trackSensorEvent(String event, String value, String page, String value2) {
        trackFunctionEvent(event, value, page, value2);
    }

    public static void trackDuration(String event, String from, String state, long duration) {
        track(event, from, state, duration);
    }

    public static void trackSensorEventWithDuration(String event, String from, String state, long duration) {
        track(event, from, state, duration);
    }

    // ---- 点击和入口 ----

    public static void trackClick(String name) {
        send(EVENT_CLICK, props(KEY_NAME, name));
    }

    public static void trackClick(String page, String name) {
        send(EVENT_CLICK, props(KEY_PAGE, page, KEY_NAME, name));
    }

    public static void trackClick(String page, String name, String value) {
        send(EVENT_CLICK, props(KEY_PAGE, page, KEY_NAME, name, KEY_VALUE, value));
    }

    public static void trackClickEvent(String page, String name, String value) {
        trackClick(page, name, value);
    }

    public static void trackEntry(String name) {
        trackClick(name);
    }

    public static void trackEntryClick(String name) {
        trackClick(name);
    }

    public static void trackEntranceClick(String name) {
        trackClick(name);
    }

    public static void trackEnterEvent(String name) {
        trackClick(name);
    }

    public static void trackView(String name) {
        trackClick(name);
    }

    public static void recordItemClick(String title) {
        trackClick(title);
    }

    public static void trackAction(String name) {
        trackClick(name);
    }

    public static void trackAction(String page, String name) {
        trackClick(page, name);
    }

    public static void trackBackPress(String page, String name, String value) {
        trackClick(page, name, value);
    }

    public static void trackCleanStart(String name) {
        trackClick(name);
    }

    public static void trackCleanType(String type) {
        trackClick(type);
    }

    public static void trackScanStop(String page, String name) {
        trackClick(page, name);
    }

    // ---- 页面 ----

    public static void trackPageShow(String page) {
        send(EVENT_PAGE, props(KEY_PAGE, page, KEY_SOURCE, source));
    }

    public static void trackPageView(String page) {
        trackPageShow(page);
    }

    public static void trackPageView(String page, String value) {
        send(EVENT_PAGE, props(KEY_PAGE, page, KEY_VALUE, value, KEY_SOURCE, source));
    }

    public static void trackPageStart(String page) {
        markPageEnter(page);
    }

    public static void trackPageEnter(String page) {
        markPageEnter(page);
    }

    public static void trackPageOpen(String page) {
        markPageEnter(page);
    }

    public static void trackPageExposure(String page) {
        trackPageShow(page);
    }

    public static void trackSensorPage(String page) {
        trackPageShow(page);
    }

    public static void trackPage(String page, String value, String from) {
        send(EVENT_PAGE, props(KEY_PAGE, page, KEY_VALUE, value, KEY_SOURCE, from));
    }

    public static void trackSensorPageWithData(String page, String value, String from) {
        trackPage(page, value, from);
    }

    public static void trackSensorResult(String page, String value, String from) {
        trackPage(page, value, from);
    }

    public static void trackSensorCleanResult(String page, String value, String from) {
        trackPage(page, value, from);
    }

    public static void trackPageExit(String page, String value, String from) {
        send(EVENT_PAGE, props(KEY_PAGE, page, KEY_VALUE, value, KEY_SOURCE, from, KEY_DURATION, getStayDuration()));
    }

    public static void trackResultExit(String page, String value, String from) {
        trackPageExit(page, value, from);
    }

    public static void trackSensorEnd(String page) {
        send(EVENT_PAGE, props(KEY_PAGE, page, KEY_DURATION, getStayDuration()));
    }

    /** 进入页面：开始停留计时并发送页面浏览事件 */
    public static void markPageEnter(String page) {
        pageEnterTime = System.currentTimeMillis();
        trackPageShow(page);
    }

    public static void startDurationTimer(String page) {
        pageEnterTime = System.currentTimeMillis();
    }

    public static void startEventTimer(String event) {
        try {
            SensorsDataAPI.sharedInstance().trackTimerStart(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 进入当前页面以来的秒数 */
    public static long getStayDuration() {
        if (pageEnterTime == 0L) {
            return 0L;
        }
        return (System.currentTimeMillis() - pageEnterTime) / 1000;
    }

    // ---- 来源 ----

    public static String getDefaultSource() {
        return source;
    }

    /** 记住用户从哪里来；之后的页面事件会带上它 */
    public static void trackSource(String from) {
        source = TextUtils.isEmpty(from) ? DEFAULT_SOURCE : from;
        send(EVENT_SOURCE, props(KEY_SOURCE, source));
    }

    public static void trackTabSource(String tab, String from) {
        send(EVENT_SOURCE, props(KEY_PAGE, tab, KEY_SOURCE, from));
    }

    public static void trackSourceEvent(String event, String value, String from) {
        send(event, props(KEY_VALUE, value, KEY_SOURCE, from));
    }

    public static void trackEventWithSource(String event, String value, String from) {
        trackSourceEvent(event, value, from);
    }

    private static JSONObject copy(JSONObject source) {
        JSONObject json = new JSONObject();
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                json.put(key, source.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
