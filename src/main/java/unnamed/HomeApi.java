package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * 首页的服务器接口：首页上显示的气泡，以及清理时不处理的
 * 应用白名单。
 */
public class HomeApi {

    private static volatile HomeApi instance;

    private final RequestQueue requestQueue;

    private HomeApi() {
        requestQueue = Volley.newRequestQueue(AppGlobals.getContext());
    }

    public static HomeApi getInstance() {
        if (instance == null) {
            synchronized (HomeApi.class) {
                if (instance == null) {
                    instance = new HomeApi();
                }
            }
        }
        return instance;
    }

    private static String url(String path) {
        return StringDecoder.decode("") + path;
    }

    private void post(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, new JSONObject(), listener, errorListener));
    }

    public void requestBubble(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(url(StringDecoder.decode("")), listener, errorListener);
    }

    public void requestWhiteList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(url(StringDecoder.decode("")), listener, errorListener);
    }
}
