/*
 * Sends one request with an empty JSON body through the base client's request builder. The JSON
 * reply or error is handed to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class FunctionJsonRequest extends BaseApiClient {

    private static final String LOG_TAG = StringDecoder.decode("");

    public FunctionJsonRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void fetchData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String requestUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            // The builder is filled, created and sent in one chain.
            requestBuilder().url(requestUrl).json(body)
                    .success(listener).fail(errorListener).method(0).create().send();
        } catch (Exception e) {
            LogUtils.loge(LOG_TAG, e);
        }
    }
}
