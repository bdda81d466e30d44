package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 保持首页标签列表为最新：标签显示后，向服务器请求
 * 当前列表并保存，供下次启动使用。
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
                    AppStatePrefs.saveTabData(tabArray);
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
