package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json helpers.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /** Puts {@code value} under {@code key} unless it is null or empty. */
    public static void put(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }
}
