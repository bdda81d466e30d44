/*
 * Serialises a collection or map into JSON text using org.json's JSONArray and JSONObject
 * wrappers.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonConverter {
    public static String toJsonArray(Collection l) {
        JSONArray array = new JSONArray(l);
        return array.toString();
    }

    public static String toJsonObject(Map m) {
        JSONObject jsonObject = new JSONObject(m);
        return jsonObject.toString();
    }
}
