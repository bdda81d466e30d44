/*
 * Sends the device's web and HTTP user-agent strings to a server endpoint as a JSON body, with
 * Volley listeners receiving the result. The URL joins the shared base URL, this client's function
 * name and a path value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.net.URLEncoder;

import org.json.JSONObject;

public class UserAgentRequest extends BaseApiClient {

    public UserAgentRequest(Context context) {
        super(context);
    }

    public void sendUserAgents(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject object = new JSONObject();
            String web = Machine.getUserAgentWeb();
            String http = Machine.getUserAgentHttp();
            // Each agent is added only when non-empty, so the body may hold two, one or no keys.
            if (!TextUtils.isEmpty(web)) {
                // URLEncoder.encode without a charset uses the platform default encoding.
                object.put(StringDecoder.decode(""), URLEncoder.encode(web));
            }
            if (!TextUtils.isEmpty(http)) {
                object.put(StringDecoder.decode(""), URLEncoder.encode(http));
            }

            // In Volley, method 1 is POST.
            EncodedJsonRequester jsonRequester = (EncodedJsonRequester) EncodedJsonRequester.newBuilder(mContext)
                    .url(url)
                    .json(object)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build();
            jsonRequester.request();
        } catch (Exception e) {
            // Failures while building the body or request are only printed, and neither listener
            // hears about them.
            e.printStackTrace();
        }
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getUrl(String val) {
        return ApiUrlBuilder.buildUrl(ApiUrlBuilder.getBaseUrl(), getFunName(), val);
    }
}
