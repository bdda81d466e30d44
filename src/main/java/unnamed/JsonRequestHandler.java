/*
 * Builds Volley JSON requests on top of JsonRequestBase and routes their outcome to caller
 * listeners. RequestHandlerBuilder collects settings, passing most into the base builder while
 * keeping the success and cached-response listeners itself; build hands it to the constructor.
 * buildRequest creates a CodeCheckedJsonRequest whose callbacks log the request and result, then
 * forward to the inherited listener or errorListener. The constructor sets that listener so each
 * response first reaches the cached-response listener, with the body last stored by
 * getResponseJson, and then the success listener with the fresh response.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 继承自 {@link JsonRequestBase}，增加了请求成功回调与缓存数据回调
 */
public final class JsonRequestHandler extends JsonRequestBase {
    /**
     * Receives each fresh network response; when null it is skipped.
     */
    private final Response.Listener<JSONObject> responseListener;
    /**
     * Receives the body held in responseBody, before the success listener runs; when null it is
     * skipped.
     */
    private final Response.Listener<JSONObject> cachedResponseListener;

    /**
     * Set only by getResponseJson; stays null until that is called, and the cached listener then
     * receives null.
     */
    private JSONObject responseBody;

    /**
     * 构造方法
     * @param builder {@link RequestHandlerBuilder}
     */
    public JsonRequestHandler(RequestHandlerBuilder builder) {
        // Method, URL, body, priority, retry policy and error listener set through
        // RequestHandlerBuilder reach the base class through the builder's request builder.
        super(RequestHandlerBuilder.getRequestBuilder(builder));
        responseListener = RequestHandlerBuilder.getSuccessListener(builder);
        cachedResponseListener = RequestHandlerBuilder.getCachedListener(builder);
        // Replaces the inherited listener field so handleResponse reaches both caller listeners in
        // a fixed order: cached first, then success.
        listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                if (JsonRequestHandler.getCachedResponseListener(JsonRequestHandler.this) != null){
                    JsonRequestHandler.getCachedResponseListener(JsonRequestHandler.this).onResponse(
                            JsonRequestHandler.getResponseBody(JsonRequestHandler.this));
                }

                if (JsonRequestHandler.getResponseListener(JsonRequestHandler.this) != null){
                    JsonRequestHandler.getResponseListener(JsonRequestHandler.this).onResponse(jsonObject);
                }
            }
        };
    }

    /**
     * Logs the request method, URL, body, the url argument and the response, then forwards the
     * response to listener; a null body or response is logged as empty text.
     */
    private void handleResponse(String url, JSONObject response) {
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestUrl);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + ( requestData != null?requestData.toString():""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null? response.toString():""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        if(listener != null){
            listener.onResponse(response);
        }
    }


    /**
     * Mirrors handleResponse for failures: a null error logs an empty message, and the error
     * reaches errorListener only when one was set.
     */
    private void handleError(String url, VolleyError error) {
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestUrl);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + ( requestData != null?requestData.toString():""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null?error.getMessage():""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        if(errorListener != null){
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * These accessors return raw Listener types, so the anonymous listener's calls on them are
     * unchecked.
     */
    public static Response.Listener getCachedResponseListener(JsonRequestHandler jsonRequestHandler){
        return jsonRequestHandler.cachedResponseListener;
    }

    public static JSONObject getResponseBody(JsonRequestHandler jsonRequestHandler){
        return jsonRequestHandler.responseBody;
    }

    public static Response.Listener getResponseListener(JsonRequestHandler jsonRequestHandler){
        return jsonRequestHandler.responseListener;
    }

    /**
     * The url argument goes to CodeCheckedJsonRequest separately from requestUrl and is also
     * passed to both callbacks, which use it only for logging.
     */
    @Override
    public Request<?> buildRequest(final String url, JSONObject jsonObject) {
        Request<JSONObject> request = new CodeCheckedJsonRequest(
                requestMethod,
                requestUrl,
                jsonObject,
                url,
                response -> {
                    handleResponse(url, response);
                },
                error -> {
                    handleError(url, error);
                }, requestOption);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // Without a policy from the builder, Volley's DefaultRetryPolicy gets a 30000 ms
            // timeout, zero retries and a backoff multiplier of 1.0, so the request is tried once
            // with a 30-second timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestUrl);
        // When a JSON array was set it is logged instead of the object body; the request itself is
        // still built with the jsonObject argument.
        if(requestArray != null) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestArray.toString());
        } else {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + ( requestData != null?requestData.toString():""));
        }
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        return request;
    }

    @Override
    public JSONObject getResponseJson() {
        // Stores the base result so the next response hands it to the cached-response listener.
        responseBody = super.getResponseJson();
        return responseBody;
    }

    /**
     * Fluent builder; each setter returns this so calls chain before build.
     */
    public static class RequestHandlerBuilder {
        private final JsonRequestBase.RequestBuilder2 requestBuilder;
        private Response.Listener<JSONObject> successListener;
        private Response.Listener<JSONObject> cachedResponseListener;

        /**
         * Creates the underlying base builder from the context; every setter except the two
         * listener ones writes into it.
         */
        public RequestHandlerBuilder(Context context) {
            requestBuilder = JsonRequestBase.createBuilder(context);
        }

        public static JsonRequestBase.RequestBuilder2 getRequestBuilder(RequestHandlerBuilder requestHandlerBuilder) {
            return requestHandlerBuilder.requestBuilder;
        }

        public static Response.Listener getSuccessListener(RequestHandlerBuilder requestHandlerBuilder) {
            return requestHandlerBuilder.successListener;
        }

        public static Response.Listener getCachedListener(RequestHandlerBuilder requestHandlerBuilder) {
            return requestHandlerBuilder.cachedResponseListener;
        }

        public RequestHandlerBuilder setErrorListener(Response.ErrorListener error) {
            requestBuilder.setErrorListener(error);
            return this;
        }

        public RequestHandlerBuilder setBody(JSONObject body) {
            requestBuilder.setBody(body);
            return this;
        }

        public RequestHandlerBuilder setJsonArray(JSONArray jsonArray) {
            requestBuilder.setJsonArray(jsonArray);
            return this;
        }

        public RequestHandlerBuilder setMethod(int method) {
            requestBuilder.setMethod(method);
            return this;
        }

        public RequestHandlerBuilder setResponseListener(Response.Listener<JSONObject> response) {
            // Kept here rather than in the base builder, because the constructor reads it through
            // getSuccessListener.
            successListener = response;
            return this;
        }

        public RequestHandlerBuilder setPriority(int priority) {
            requestBuilder.setPriority(priority);
            return this;
        }

        public RequestHandlerBuilder setUrl(String url) {
            requestBuilder.setUrl(url);
            return this;
        }

        /**
         * Passes this builder to a new handler, which reads the base builder and both listeners
         * from it.
         */
        public JsonRequestHandler build() {
            return new JsonRequestHandler(this);
        }

        public RequestHandlerBuilder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            requestBuilder.setRetryPolicy(retryPolicy);
            return this;
        }

        public RequestHandlerBuilder setCachedResponseListener(Response.Listener<JSONObject> response){
            cachedResponseListener = response;
            return this;
        }
    }
}
