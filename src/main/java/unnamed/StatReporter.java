package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports how long a step took, with its result and the network state, to the analytics SDK.
 */
public class StatReporter {

    public static void report(String event, String result, long costMillis, String network) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), result);
            properties.put(StringDecoder.decode(""), costMillis);
            properties.put(StringDecoder.decode(""), network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalytics.trackEvent2(event, properties);
    }
}
