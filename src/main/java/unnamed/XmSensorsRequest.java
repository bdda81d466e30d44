/*
 * API client for event reporting. reportEvent hands events to SdkEventTracker. postSensorData
 * wraps a JSON payload under one key and sends it, through the base class's request builder, to a
 * host from getHostXmsensors. Response and error go straight to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class XmSensorsRequest extends BaseApiClient {

    private final String tag = StringFog.decrypt("");
    public XmSensorsRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringFog.decrypt("");
    }

    public void reportEvent(String eventName, JSONObject eventData) {
        SdkEventTracker.getInstance(this.mContext).track(eventName, eventData);
    }

    public void postSensorData(JSONObject sensorData, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String hostUrl = this.getHostXmsensors(StringFog.decrypt(""));
        try {
            JSONObject data = new JSONObject();
            data.put(StringFog.decrypt(""), sensorData);

            this.requestBuilder().url(hostUrl).json(data).success(listener).fail(errorListener).method(1).build().request();

        } catch (JSONException e) {
            LogUtils.loge(this.tag, e);
            e.printStackTrace();
        }
    }
}
