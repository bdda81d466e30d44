package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 请求隐私政策的版本信息
 */
public final class PolicyRequester {

    private static volatile PolicyRequester instance;

    private PolicyRequester() {
    }

    public static PolicyRequester getInstance() {
        if (instance == null) {
            synchronized (PolicyRequester.class) {
                if (instance == null) {
                    instance = new PolicyRequester();
                }
            }
        }
        return instance;
    }

    /**
     * @param url 政策地址；为空时直接回调错误
     */
    public void requestPolicy(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (TextUtils.isEmpty(url)) {
            errorListener.onErrorResponse(new VolleyError("no policy url"));
            return;
        }
        RequestQueueProvider.getRequestQueue(AppGlobals.getContext())
                .add(new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener));
    }
}
