package unnamed;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报应用进入后台和回到前台，以及离开的时长。
 */
public class UsageReporter {

    private static final String EVENT_BACKGROUND = StringDecoder.decode("");
    private static final String EVENT_FOREGROUND = StringDecoder.decode("");

    private static volatile UsageReporter instance;

    private long backgroundTime = -1;

    private UsageReporter() {
    }

    public static UsageReporter getInstance() {
        if (instance == null) {
            synchronized (UsageReporter.class) {
                if (instance == null) {
                    instance = new UsageReporter();
                }
            }
        }
        return instance;
    }

    public void onEnterBackground(Activity activity) {
        backgroundTime = System.currentTimeMillis();
        report(EVENT_BACKGROUND, activity, 0);
    }

    public void onReturnToForeground(Activity activity) {
        long away = backgroundTime == -1 ? 0 : System.currentTimeMillis() - backgroundTime;
        report(EVENT_FOREGROUND, activity, away);
    }

    private void report(String event, Activity activity, long awayMillis) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), activity.getLocalClassName());
            properties.put(StringDecoder.decode(""), awayMillis);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalytics.trackEvent2(event, properties);
    }
}
