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
            properties.put("result", result);
            properties.put("cost_ms", costMillis);
            properties.put("network", network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalytics.trackEvent2(event, properties);
    }
}
