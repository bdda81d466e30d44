package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * The home page's server calls: the bubbles shown over the home page and the white list of apps
 * the cleaner leaves alone.
 */
public class HomeApi {

    private static volatile HomeApi instance;

    private final RequestQueue requestQueue;

    private HomeApi() {
        requestQueue = Volley.newRequestQueue(AppContext3.getContext());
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
