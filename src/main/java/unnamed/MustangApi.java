package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The direct (Mustang) ad service API: fetches ads, reports impressions and clicks.
 * The service address is a hidden string; when it cannot be had the request fails and the ad fetch goes to onError.
 */
public class MustangApi {

    private static final String TAG = StringDecoder.decode("");
    private static final String HOST = StringDecoder.decode("");
    private static final String PATH_LOAD_AD = StringDecoder.decode("");
    private static final String PATH_REPORT_SHOW = StringDecoder.decode("");
    private static final String PATH_REPORT_CLICK = StringDecoder.decode("");

    private final RequestQueue requestQueue;
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> StringDecoder.decode("")).create();

    public MustangApi(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    /**
     * Fetches one ad of an ad position and its ad campaign
     */
    public void loadAd(String appId, String positionId, AdPlanCallback<MustangAdResponse> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), appId);
            body.put(StringDecoder.decode(""), positionId);
        } catch (JSONException e) {
            callback.onError(e.getMessage());
            return;
        }
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, HOST + PATH_LOAD_AD, body,
                response -> {
                    MustangAdResponse adResponse;
                    try {
                        adResponse = gson.fromJson(response.toString(), MustangAdResponse.class);
                    } catch (RuntimeException e) {
                        callback.onError(e.getMessage());
                        return;
                    }
                    if (adResponse == null || adResponse.getAdPlan() == null) {
                        callback.onError("no ad plan");
                        return;
                    }
                    callback.onPlanLoaded(adResponse, adResponse.getAdPlan());
                },
                error -> callback.onError(String.valueOf(error.getMessage()))));
    }

    public void reportShow(String appId, String positionId, String creativeId, String materialId) {
        report(PATH_REPORT_SHOW, appId, positionId, creativeId, materialId);
    }

    public void reportClick(String appId, String positionId, String creativeId, String materialId) {
        report(PATH_REPORT_CLICK, appId, positionId, creativeId, materialId);
    }

    private void report(String path, String appId, String positionId, String creativeId, String materialId) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), appId);
            body.put(StringDecoder.decode(""), positionId);
            body.put(StringDecoder.decode(""), creativeId);
            body.put(StringDecoder.decode(""), materialId);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
            return;
        }
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, HOST + path, body,
                response -> LogUtils.logi(TAG, "report ok " + path),
                error -> LogUtils.loge(TAG, "report failed " + path + " " + error.getMessage())));
    }
}
