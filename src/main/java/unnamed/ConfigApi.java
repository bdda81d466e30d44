/*
 * Builds and sends configuration-related POST requests for the SDK and returns the results to the
 * caller's Volley listeners. Each method first resolves a URL: most go through getNewUrl, which
 * joins the base URL, getFunName and a function path. Several methods choose that path by the SDK
 * params' group-packages flag. Each method then builds an EncodedJsonRequester for the application
 * context, with the same retry policy, and sends it. uploadRecord and fetchDeviceInfo add the
 * usage count to the body and report any exception through the error listener instead of throwing
 * it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

public class ConfigApi extends BaseApiClient {
    private static final String TAG = StringDecoder.decode("");

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getNewUrl(String function) {
        // Joins the shared base URL, this client's getFunName segment and the given function path.
        // Every fetch method except fetchConfig builds its URL this way.
        return ApiUrlBuilder.buildUrl(ApiUrlBuilder.getBaseUrl(), getFunName(), function);
    }

    public ConfigApi(Context context) {
        super(context);
    }

    public void fetchConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // fetchConfig skips getFunName and passes its own two segments straight to buildUrl. It
        // sets no body on the request.
        String url = ApiUrlBuilder.buildUrl(ApiUrlBuilder.getBaseUrl(), StringDecoder.decode(""), StringDecoder.decode(""));

        // Method 1 is Volley's POST. With DefaultRetryPolicy(30000, 3, 1.0F), each retry adds the
        // current timeout times 1.0 to itself. So up to four attempts wait 30, 60, 120 and 240 s
        // before the error listener is called.
        EncodedJsonRequester request = (EncodedJsonRequester) EncodedJsonRequester.newBuilder(SceneAdSdk.getApplication())
                .setUrl(url)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build();
        request.send();
    }

    public void fetchSettings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getNewUrl(StringDecoder.decode(""));

        JSONObject requestBody = new JSONObject();

        EncodedJsonRequester request = (EncodedJsonRequester) EncodedJsonRequester.newBuilder(SceneAdSdk.getApplication())
                .setUrl(url)
                .setBody(requestBody)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build();
        request.send();
    }

    public void fetchGroupPackages(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        // The group-packages flag in the SDK params picks the function path handed to getNewUrl.
        // The same switch is repeated in fetchPackageList, uploadRecord and fetchDeviceInfo.
        if (SceneAdSdk.getParams().isSupportGroupPackages()){
            url =  getNewUrl(StringDecoder.decode(""));
        } else {
            url =  getNewUrl(StringDecoder.decode(""));
        }
        JSONObject requestBody = new JSONObject();

        EncodedJsonRequester request = (EncodedJsonRequester) EncodedJsonRequester.newBuilder(SceneAdSdk.getApplication())
                .setUrl(url)
                .setBody(requestBody)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build();
        request.send();
    }

    public void fetchPackageList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        if (SceneAdSdk.getParams().isSupportGroupPackages()){
            url =  getNewUrl(StringDecoder.decode(""));
        } else {
            url =  getNewUrl(StringDecoder.decode(""));
        }
        JSONObject requestBody = new JSONObject();

        EncodedJsonRequester request = (EncodedJsonRequester) EncodedJsonRequester.newBuilder(SceneAdSdk.getApplication())
                .setUrl(url)
                .setBody(requestBody)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build();
        request.send();
    }

    public void uploadRecord(String record, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        if (SceneAdSdk.getParams().isSupportGroupPackages()){
            url =  getNewUrl(StringDecoder.decode(""));
        } else {
            url =  getNewUrl(StringDecoder.decode(""));
        }

        // Filling the body, building the request and sending it all run inside this try. A
        // JSONException from put, or any other exception, reaches the caller as a VolleyError on
        // errorListener rather than being thrown, so errorListener must be non-null.
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(""), record);
            // Besides the record string, the body carries the current count from the UsageCounter
            // singleton, read at call time.
            requestBody.put(StringDecoder.decode(""), UsageCounter.getInstance().getCount());

            AdVersionChecker.AdVersionInfo adVersionInfo = AdVersionChecker.getVersionInfo(StringDecoder.decode(""));

            // The extra boolean field is added only when version info is found and its version is
            // at least 220. For example, version 219 or a null result leaves the field out.
            if (adVersionInfo != null && adVersionInfo.version >= 220) {
                requestBody.put(StringDecoder.decode(""), true);
            }

            EncodedJsonRequester request = (EncodedJsonRequester) EncodedJsonRequester.newBuilder(SceneAdSdk.getApplication())
                    .setUrl(url)
                    .setBody(requestBody)
                    .setListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                    .build();

            request.send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    public void fetchDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        if (SceneAdSdk.getParams().isSupportGroupPackages()){
            url =  getNewUrl(StringDecoder.decode(""));
        } else {
            url =  getNewUrl(StringDecoder.decode(""));
        }

        JSONObject requestBody = new JSONObject();

        // As in uploadRecord, a failure while filling the body or building the request is passed
        // to errorListener wrapped in a VolleyError.
        try {
            requestBody.put(StringDecoder.decode(""), UsageCounter.getInstance().getCount());

            EncodedJsonRequester request = (EncodedJsonRequester) EncodedJsonRequester.newBuilder(SceneAdSdk.getApplication())
                    .setUrl(url)
                    .setBody(requestBody)
                    .setListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                    .build();

            request.send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }
}
