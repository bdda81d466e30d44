/*
 * Collects string key/value pairs through the builder setters and turns them into a JSON object
 * string on build. setScene and setTraceId store under the fixed keys m and t, so a later set with
 * the same key replaces them.
 */
package unnamed;

import com.nearme.instant.router.Instant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstantJsonBuilder extends Instant.FromBuilder {

    private Map<String, String> params = new HashMap<String, String>();

    @Override
    public final String build() {
        // The local JSONObject shadows the map field. On a JSONException the error is printed and
        // whatever pairs were copied so far are still returned.
        JSONObject params = new JSONObject();
        try {
            for (String key: this.params.keySet()) {
                params.put(key, this.params.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    @Override
    public final Instant.FromBuilder set(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public final Instant.FromBuilder setScene(String scene) {
        params.put("m", scene);
        return this;
    }

    @Override
    public final Instant.FromBuilder setTraceId(String traceId) {
        params.put("t", traceId);
        return this;
    }
}
