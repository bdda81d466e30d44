package unnamed;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON 请求：请求数据（requestBodyJson）放在请求头中，返回码等于成功码时交回整个返回 JSON，否则交回 QuavafenServerError
 */
public class CodeCheckedJsonRequest extends JsonRequest<JSONObject> {

    private final String requestBody;
    private final int successCode;

    public CodeCheckedJsonRequest(int method, String url, JSONObject jsonRequest, String requestBodyJson,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                        int successCode) {
        this(method, url, jsonRequest == null ? null : jsonRequest.toString(), requestBodyJson,
                listener, errorListener, successCode);
    }

    /**
     * @param body 请求体（JSON 文本，如数组）
     */
    public CodeCheckedJsonRequest(int method, String url, String body, String requestBodyJson,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                        int successCode) {
        super(method, url, body, listener, errorListener);
        this.requestBody = requestBodyJson;
        this.successCode = successCode;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (!TextUtils.isEmpty(requestBody)) {
            Map<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), requestBody);
            return map;
        }
        return super.getHeaders();
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, StandardCharsets.UTF_8);
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        int code = response.optInt(StringDecoder.decode(""));
        if (code == successCode) {
            super.deliverResponse(response);
        } else {
            QuavafenServerError error = new QuavafenServerError();
            error.setErrorCode(code);
            error.setMessage(response.optString(StringDecoder.decode("")));
            deliverError(error);
        }
    }
}
