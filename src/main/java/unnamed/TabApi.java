package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * 向服务器请求首页的标签页。
 */
public class TabApi {

    private static volatile TabApi instance;

    private final RequestQueue requestQueue;

    private TabApi() {
        requestQueue = Volley.newRequestQueue(AppGlobals.getContext());
    }

    public static TabApi getInstance() {
        if (instance == null) {
            synchronized (TabApi.class) {
                if (instance == null) {
                    instance = new TabApi();
                }
            }
        }
        return instance;
    }

    public void requestTabList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = StringDecoder.decode("") + StringDecoder.decode("");
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, new JSONObject(), listener, errorListener));
    }
}
