package unnamed;

import com.android.volley.Response;
import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

/**
 * 向服务器请求应用的配置。
 */
public class ConfigRequester {

    private static volatile ConfigRequester instance;

    private ConfigRequester() {
    }

    public static ConfigRequester getInstance() {
        if (instance == null) {
            synchronized (ConfigRequester.class) {
                if (instance == null) {
                    instance = new ConfigRequester();
                }
            }
        }
        return instance;
    }

    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        new ConfigApi(Utils.getApp()).fetchConfig(listener, errorListener);
    }
}
