package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 工具。
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /** 把 {@code value} 放到 {@code key} 下，除非它为 null 或空 */
    public static void put(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }
}
