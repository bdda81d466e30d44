/*
 * Adds an ad path's category and label to ad request data, either as fields of a nested JSON
 * object or as URL query parameters. Neither method keeps state.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于添加ad path
 */
public class AdPathAppender {
    /**
     * json字符串方式
     */
    public static String appendPathToJson(String adRequestExtra, SceneAdPath adPath) {
        try {
            String extraKey = StringDecoder.decode("");
            // Text that is not a JSON object throws JSONException, which is caught, so the input
            // string is returned unchanged.
            JSONObject pathJson = new JSONObject(adRequestExtra);
            // An existing nested object is reused so its other keys survive. A missing or
            // non-object value is replaced by a new object.
            JSONObject cpJson = pathJson.optJSONObject(extraKey);
            if (cpJson == null) {
                cpJson = new JSONObject();
            }
            cpJson.put(StringDecoder.decode(""), adPath.getCategory());
            cpJson.put(StringDecoder.decode(""), adPath.getLabel());

            pathJson.put(extraKey, cpJson);
            // The result is assigned only after every put succeeds, so a failure returns the
            // original text.
            adRequestExtra = pathJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adRequestExtra;
    }

    /**
     * 将{@link SceneAdPath}追加到url之后
     */
    public static String appendPathToUrl(String url, SceneAdPath adPath) {
        // Null or empty URLs come back as given, without parsing.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Each parameter is encoded and appended after any existing query, and existing parameters
        // are kept.
        builder.appendQueryParameter(StringDecoder.decode(""), adPath.getCategory());
        builder.appendQueryParameter(StringDecoder.decode(""), adPath.getLabel());
        return builder.toString();
    }
}
