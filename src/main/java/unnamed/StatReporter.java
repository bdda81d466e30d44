package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向统计 SDK 上报某一步骤的耗时，以及其结果和网络状态。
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
