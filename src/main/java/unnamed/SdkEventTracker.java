package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 的事件上报：事件名、属性与时间发到数据上报服务（XmSensorsRequest）
 */
public final class SdkEventTracker {

    private static final String TAG = "SdkEventTracker";

    private static volatile SdkEventTracker instance;

    private final Context context;

    private SdkEventTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SdkEventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkEventTracker.class) {
                if (instance == null) {
                    instance = new SdkEventTracker(context);
                }
            }
        }
        return instance;
    }

    private void send(String event, JSONObject properties, boolean error) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), event);
            data.put(StringDecoder.decode(""), properties == null ? new JSONObject() : properties);
            data.put(StringDecoder.decode(""), System.currentTimeMillis());
            if (error) {
                data.put(StringDecoder.decode(""), true);
            }
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
            return;
        }
        new XmSensorsRequest(context).postSensorData(data,
                response -> LogUtils.logd(TAG, event + " sent"),
                volleyError -> LogUtils.loge(TAG, event + " " + volleyError.getMessage()));
    }

    public void track(String event, JSONObject properties) {
        send(event, properties, false);
    }

    /** 属性为 Map 的事件 */
    public void track(String event, Map<?, ?> properties) {
        send(event, properties == null ? null : new JSONObject(properties), false);
    }

    /** 上报一个出错事件 */
    public void trackError(String event, JSONObject properties) {
        send(event, properties, true);
    }
}
