package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The junk clean's server calls: it sends what it found on the phone and receives junk rules.
 */
public class JunkApi {

    private static final String HOST = StringDecoder.decode("");
    private static final String PATH_JUNK_FILES = StringDecoder.decode("");
    private static final String PATH_CACHE_PACKAGES = StringDecoder.decode("");
    private static final String PATH_FOLDERS = StringDecoder.decode("");
    private static final String PATH_APPS = StringDecoder.decode("");

    private final RequestQueue requestQueue;

    public JunkApi(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public void uploadJunkFiles(JSONObject junkFiles, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        post(PATH_JUNK_FILES, junkFiles, listener, errorListener);
    }

    public void uploadCachePackages(JSONArray packages, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        post(PATH_CACHE_PACKAGES, wrap(StringDecoder.decode(""), packages), listener, errorListener);
    }

    public void uploadFolders(JSONArray folders, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        post(PATH_FOLDERS, wrap(StringDecoder.decode(""), folders), listener, errorListener);
    }

    public void uploadApps(JSONArray apps, JSONArray folders, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        JSONObject body = wrap(StringDecoder.decode(""), apps);
        try {
            body.put(StringDecoder.decode(""), folders);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(PATH_APPS, body, listener, errorListener);
    }

    private static JSONObject wrap(String key, JSONArray array) {
        JSONObject body = new JSONObject();
        try {
            body.put(key, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, HOST + path, body, listener, errorListener));
    }
}
