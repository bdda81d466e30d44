package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 以 JSON 为请求体、带自定义请求头的请求
 */
public class JsonBodyRequest extends JsonObjectRequest {

    private final Map<String, String> headers;

    public JsonBodyRequest(int method, String url, JSONObject body, Map<String, String> headers,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> result = new HashMap<>(super.getHeaders());
        if (headers != null) {
            result.putAll(headers);
        }
        return result;
    }
}
