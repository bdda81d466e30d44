/*
 * Sends analytics events built as JSON objects, either through EventTracker or directly through
 * the Sensors Data SDK shared instance. Two static timestamps hold the state. startTime is set by
 * markStartTime and read by trackElapsed. lastTrackTime is shared by both interval methods, so
 * each reports the seconds since whichever of them ran last. Every method catches JSONException by
 * printing the stack trace, which skips that send.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    /**
     * Stays zero until markStartTime runs, in which case trackElapsed reports the raw current
     * epoch milliseconds.
     */
    private static long startTime;

    public static void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Zero means no interval event has been sent yet, which makes the first reported delta 0.
     */
    private static long lastTrackTime;

    public static void trackInterval(String eventId) {
        JSONObject data = new JSONObject();
        try {
            long delta = 0;
            if(lastTrackTime > 0) {
                // Integer division truncates to whole seconds: a previous call at 10,000 ms and
                // now 12,700 ms gives 2.
                delta = (System.currentTimeMillis() - lastTrackTime)/1000;
            }
            // Updated before the JSON is built, so the interval clock restarts even if building or
            // sending then fails.
            lastTrackTime = System.currentTimeMillis();
            data.put(StringDecoder.decode(""), eventId);
            data.put(StringDecoder.decode(""), delta);
            EventTracker.track(StringDecoder.decode(""), data);
            AppLog.debug(StringDecoder.decode(""), data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same timing and the same shared clock as trackInterval, and adds the caller's
     * boolean to the payload.
     */
    public static void trackIntervalWithFlag(String eventId, boolean isFirstEvent) {
        JSONObject data = new JSONObject();
        try {
            long delta = 0;
            if(lastTrackTime > 0) {
                delta = (System.currentTimeMillis() - lastTrackTime)/1000;
            }
            lastTrackTime = System.currentTimeMillis();
            data.put(StringDecoder.decode(""), eventId);
            data.put(StringDecoder.decode(""), isFirstEvent);
            data.put(StringDecoder.decode(""), delta);
            EventTracker.track(StringDecoder.decode(""), data);
            AppLog.debug(StringDecoder.decode(""), data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackLaunchCount() {
        // Reads, increments and writes back a persisted counter: a stored 4 becomes 5, and the
        // value re-read for the payload below is that 5.
        int count = ToolPrefs.getInt(StringDecoder.decode(""), 0);
        count++;
        ToolPrefs.putInt(StringDecoder.decode(""), count);
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), ToolPrefs.getInt(StringDecoder.decode(""), 0));
            properties.put(StringDecoder.decode(""), AppInfoUtil.getInfo());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
            AppLog.info(StringDecoder.decode(""), StringDecoder.decode("") + ToolPrefs.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode("") + AppInfoUtil.getInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSensorsEvent(String eventId, String param, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), eventId);
            properties.put(StringDecoder.decode(""), param);
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""),  DeviceInfo.getInfo());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSensorsEventWithParams(String title, String eventId) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), title);
            params.put(StringDecoder.decode(""), DeviceInfo.getInfo());
            params.put(StringDecoder.decode(""), eventId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackElapsed(String eventId, String title) {
        AppLog.debug(StringDecoder.decode(""), eventId + StringDecoder.decode("") + title);
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), eventId);
            data.put(StringDecoder.decode(""), title);
            // Milliseconds since markStartTime, not whole seconds as in the interval methods.
            data.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
            EventTracker.track(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
