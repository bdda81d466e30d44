package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

/**
 * Checks a server answer's common header and hands the answer on when the server says it worked.
 */
public class ResponseParser {

    public interface ParseCallback {
        void onSuccess(JSONObject json);
    }

    public static void parse(JSONObject json, ParseCallback callback) {
        if (json == null) {
            return;
        }
        CommonResponse response;
        try {
            response = new Gson().fromJson(json.toString(), CommonResponse.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (response != null && response.getRespCommon() != null && response.isSuccess()) {
            callback.onSuccess(json);
        }
    }
}
