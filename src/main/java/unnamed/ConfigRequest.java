/*
 * Fetches a guide configuration with a GET request built through BaseApiClient and turns the JSON
 * response into a GuideConfig. fetchConfig stores the callback in a field, and when a response
 * arrives the success listener parses it with parseConfig and hands the result to whichever
 * callback is stored at that moment. Failures are only logged, so the callback is not called on
 * error.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigRequest extends BaseApiClient {

    private static final String logTag = InsideGuideService.TAG + StringDecoder.decode("");

    /**
     * Shared by all requests from this instance: calling fetchConfig again before the first
     * response arrives replaces it, and both responses then go to the newer callback.
     */
    private Response.Listener<GuideConfig> callback;

    public ConfigRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Every setting is read with a default, so missing keys give disabled flags, a delay of 30, a
     * refresh of 3600 and a maximum count of 5. The item list is filled only when its key is
     * present, not JSON null, and holds a non-empty array; otherwise items keeps whatever
     * GuideConfig starts with.
     */
    @NonNull
    public GuideConfig parseConfig(@NonNull JSONObject response) {
        LogUtils.logd(logTag, response.toString());
        GuideConfig moduleInfo = new GuideConfig();
        moduleInfo.enabled = response.optBoolean(StringDecoder.decode(""), false);
        moduleInfo.delaySeconds = response.optInt(StringDecoder.decode(""), 30);
        moduleInfo.refreshSeconds = response.optInt(StringDecoder.decode(""), 3600);
        moduleInfo.maxCount = response.optInt(StringDecoder.decode(""), 5);

        moduleInfo.firstOptionEnabled = response.optBoolean(StringDecoder.decode(""), false);
        moduleInfo.secondOptionEnabled = response.optBoolean(StringDecoder.decode(""), false);
        moduleInfo.thirdOptionEnabled = response.optBoolean(StringDecoder.decode(""), false);
        moduleInfo.fourthOptionEnabled = response.optBoolean(StringDecoder.decode(""), false);
        moduleInfo.fifthOptionEnabled = response.optBoolean(StringDecoder.decode(""), false);

        if (response.isNull(StringDecoder.decode(""))) {
            return moduleInfo;
        }

        JSONArray apps = response.optJSONArray(StringDecoder.decode(""));
        if (apps == null || apps.length() == 0) {
            return moduleInfo;
        }

        // Capacity is preset to the array length. Package name, app name, URL and banner use
        // optString's default fallback when absent, while category, description and icon URL fall
        // back to null.
        ArrayList<InsideGuideItem> data = new ArrayList<>(apps.length());
        for (int i = 0; i < apps.length(); i++) {
            InsideGuideItem item = new InsideGuideItem();
            JSONObject json = apps.optJSONObject(i);
            item.setPackageName(json.optString(StringDecoder.decode("")));
            item.setAppName(json.optString(StringDecoder.decode("")));
            item.setUrl(json.optString(StringDecoder.decode("")));
            item.setBannerUrl(json.optString(StringDecoder.decode("")));
            item.setCategory(json.optString(StringDecoder.decode(""), null));
            item.setDescription(json.optString(StringDecoder.decode(""), null));
            item.setIconUrl(json.optString(StringDecoder.decode(""), null));
            data.add(item);
        }
        moduleInfo.items = data;
        return moduleInfo;
    }

    public void fetchConfig(Response.Listener<GuideConfig> callback) {

        // The request body is an empty JSON object even though the method is GET.
        String clientUrl = getUrl(StringDecoder.decode(""));
        JSONObject paraJson = new JSONObject();
        this.callback = callback;
        LogUtils.logd(logTag, clientUrl);
        requestBuilder().url(clientUrl).json(paraJson)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // A null body is dropped without calling the callback.
                        if (response == null) {
                            return;
                        }
                        GuideConfig info = parseConfig(response);
                        if (ConfigRequest.this.callback != null) {
                            ConfigRequest.this.callback.onResponse(info);
                        }
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the error message is logged; the stored callback is not told about
                        // the failure.
                        LogUtils.loge(logTag, error.getMessage());
                    }
                })
                .method(Request.Method.GET)
                .build()
                .request();

    }
}
