package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Keeps the home screen's tab list up to date: once the tabs are shown, asks the server for the
 * current list and keeps it for the next start.
 */
public class TabManager {

    private static final TabManager INSTANCE = new TabManager();

    private boolean refreshing;

    private TabManager() {
    }

    public static TabManager getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        TabApi.getInstance().requestTabList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String tabArray = response.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(tabArray)) {
                    ActivityUtils2.saveTabData(tabArray);
                }
                done();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                done();
            }
        });
    }

    private synchronized void done() {
        refreshing = false;
    }
}
