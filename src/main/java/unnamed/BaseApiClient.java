/*
 * Base for API clients: it keeps the application context and a request queue from
 * RequestQueueProvider, builds endpoint URLs from a host, a function name and a path through
 * ApiUrlBuilder, and sends GET or POST requests through ApiRequests. Subclasses supply the
 * function name. destroy cancels every request in the queue and sets both fields to null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.obraren.sceneadsdk.base.net.BaseModel;

import org.json.JSONObject;

public abstract class BaseApiClient {

    public Context mContext;

    public RequestQueue mRequestQueue;

    public BaseApiClient(Context context) {
        // The application context is kept so the client never holds on to an Activity passed in.
        mContext = context.getApplicationContext();
        mRequestQueue = RequestQueueProvider.getRequestQueue(mContext);
    }

    public void destroy() {
        if (mRequestQueue != null) {
            // This filter accepts every request, so cancelAll clears the whole queue, not only
            // requests tagged by this client.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            mRequestQueue = null;
        }
        mContext = null;
    }

    /**
     * Function-name segment supplied by each subclass. Every URL helper except the two-argument
     * getUrl uses it.
     */
    public abstract String getFunName();

    public String getTag() {
        return getClass().getSimpleName();
    }

    public String getUrl(String funName, String url) {
        return ApiUrlBuilder.buildUrl(getHost(), funName, url);
    }

    public String getUrl(String url) {
        return getUrl(getFunName(), url);
    }

    /**
     * Like getUrl, but with another ApiUrlBuilder host. getHost is not consulted here, so
     * overriding getHost changes only getUrl.
     */
    public String getNewUrl(String url) {
        return ApiUrlBuilder.buildUrl(ApiUrlBuilder.getNewHost(), getFunName(), url);
    }

    public String getHostCommerceNew(String url) {
        return ApiUrlBuilder.buildUrl(ApiUrlBuilder.getCommerceNewHost(), getFunName(), url);
    }

    public String getHost() {
        return ApiUrlBuilder.getHost();
    }

    public String getHostXmsensors(String url) {
        return ApiUrlBuilder.buildUrl(ApiUrlBuilder.getXmsensorsHost(), getFunName(), url);
    }

    public JsonRequestBase.RequestBuilder requestBuilder() {
        return JsonRequestBase.RequestBuilder.newBuilder(mContext, mRequestQueue);
    }

    public <T extends BaseModel> void get(Object tag, String url, Class<T> modelClass,
                      @Nullable Consumer<JSONObject> onResponseListener,
                      @NonNull Consumer<Optional<T>> onResultListener) {
        // 0 is Volley's Request.Method.GET value, and the 1 in post is Request.Method.POST.
        ApiRequests.send(this, tag, 0, url, modelClass, onResponseListener, onResultListener);
    }

    public <T extends BaseModel> void post(Object tag, String url, Class<T> modelClass,
                       @Nullable Consumer<JSONObject> onResponseListener,
                       @NonNull Consumer<Optional<T>> onResultListener) {
        ApiRequests.send(this, tag, 1, url, modelClass, onResponseListener, onResultListener);
    }

}
