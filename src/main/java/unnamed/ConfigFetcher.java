package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

/**
 * Server-side config of the analytics: fetched once and cached; after clearCache it is fetched again next time
 */
public final class ConfigFetcher {

    private static final String PREFS_NAME = "statistics_server_config";
    private static final String KEY_CONFIG = "config";

    private static volatile ConfigFetcher instance;

    private final SharedPreferences preferences;

    private ConfigFetcher(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ConfigFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigFetcher.class) {
                if (instance == null) {
                    instance = new ConfigFetcher(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void clearCache() {
        preferences.edit().remove(KEY_CONFIG).apply();
    }

    public void fetch(final IResponse<JSONObject> response) {
        String cached = preferences.getString(KEY_CONFIG, null);
        if (!TextUtils.isEmpty(cached)) {
            JSONObject config = null;
            try {
                config = JSON.parseObject(cached);
            } catch (Exception e) {
                clearCache();
            }
            if (config != null) {
                response.onSuccess(config);
                return;
            }
        }
        RequestFactory.get(ReportInfo.getApiUrl(StringDecoder.decode(""))).execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject config) {
                if (config != null) {
                    preferences.edit().putString(KEY_CONFIG, config.toJSONString()).apply();
                }
                response.onSuccess(config);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                response.onFailure(errCode, errMsg);
            }
        });
    }
}
