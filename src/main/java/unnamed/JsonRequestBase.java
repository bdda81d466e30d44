package unnamed;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 请求：请求体为 JSON，SDK 的公共头放在请求头中（见 {@link CodeCheckedJsonRequest}），返回 JSON。
 * 用 {@link #builder(Context)} 或 {@link RequestBuilder#newBuilder(Context, RequestQueue)} 建立，{@link #request()} 发出
 */
public class JsonRequestBase {

    protected final Context context;
    protected final RequestQueue requestQueue;
    public int requestMethod;
    public String requestUrl;
    public JSONObject requestData;
    /** 数组形式的请求数据（设了时代替 requestData） */
    public JSONArray requestArray;
    /** 返回码等于它时算成功 */
    public int requestOption;
    public int priority;
    public RetryPolicy retryPolicy;
    public Object tag;
    public Response.Listener<JSONObject> listener;
    public Response.ErrorListener errorListener;

    public JsonRequestBase(RequestBuilder2 builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.requestMethod = builder.method;
        this.requestUrl = builder.url;
        this.requestData = builder.body;
        this.requestArray = builder.jsonArray;
        this.priority = builder.priority;
        this.retryPolicy = builder.retryPolicy;
        this.errorListener = builder.errorListener;
        this.listener = builder.successListener;
        this.tag = builder.tag;
    }

    public static RequestBuilder builder(Context context) {
        return RequestBuilder.newBuilder(context, RequestQueueProvider.getRequestQueue(context));
    }

    public static RequestBuilder2 createBuilder(Context context) {
        return new RequestBuilder2(context, RequestQueueProvider.getRequestQueue(context));
    }

    /**
     * @param requestBody 放在请求头中的公共参数
     * @param body        请求体
     */
    public Request<?> buildRequest(String requestBody, JSONObject body) {
        Request<JSONObject> request = new CodeCheckedJsonRequest(requestMethod, requestUrl, body, requestBody,
                listener, errorListener, requestOption);
        request.setRetryPolicy(retryPolicy != null ? retryPolicy : new DefaultRetryPolicy(30000, 0, 1.0f));
        return request;
    }

    /**
     * 该地址在 Volley 缓存中的返回，没有时为 null
     */
    public JSONObject getResponseJson() {
        Cache cache = requestQueue.getCache();
        if (cache == null || requestUrl == null) {
            return null;
        }
        String cacheKey = requestMethod == Request.Method.GET ? requestUrl : requestMethod + "-" + requestUrl;
        Cache.Entry entry = cache.get(cacheKey);
        if (entry == null || entry.data == null) {
            return null;
        }
        try {
            return new JSONObject(new String(entry.data, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 发出请求；设了数组数据时以数组为请求体
     */
    public void request() {
        String requestBody = SceneAdSdk.createRequestHeaderStr(context);
        Request<?> request;
        if (requestArray != null) {
            request = new CodeCheckedJsonRequest(requestMethod, requestUrl, requestArray.toString(), requestBody,
                    listener, errorListener, requestOption);
            request.setRetryPolicy(retryPolicy != null ? retryPolicy : new DefaultRetryPolicy(30000, 0, 1.0f));
        } else {
            request = buildRequest(requestBody, requestData != null ? requestData : new JSONObject());
        }
        if (tag != null) {
            request.setTag(tag);
        }
        requestQueue.add(request);
    }

    public void send() {
        request();
    }

    /**
     * 请求设置
     */
    public static class RequestBuilder2 {
        final Context context;
        final RequestQueue requestQueue;
        String url;
        JSONObject body;
        JSONArray jsonArray;
        int method = Request.Method.POST;
        int priority;
        RetryPolicy retryPolicy;
        Object tag;
        Response.Listener<JSONObject> successListener;
        Response.ErrorListener errorListener;

        RequestBuilder2(Context context, RequestQueue requestQueue) {
            this.context = context.getApplicationContext();
            this.requestQueue = requestQueue;
        }

        public RequestBuilder2 setUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder2 setBody(JSONObject body) {
            this.body = body;
            return this;
        }

        public RequestBuilder2 setJsonArray(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            return this;
        }

        public RequestBuilder2 setMethod(int method) {
            this.method = method;
            return this;
        }

        public RequestBuilder2 setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public RequestBuilder2 setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public RequestBuilder2 setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }
    }

    /**
     * 链式建立请求：url、json、success、fail、method，build 后 request
     */
    public static class RequestBuilder extends RequestBuilder2 {

        RequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public static RequestBuilder newBuilder(Context context, RequestQueue requestQueue) {
            return new RequestBuilder(context, requestQueue);
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder json(JSONObject json) {
            this.body = json;
            return this;
        }

        public RequestBuilder success(Response.Listener<JSONObject> listener) {
            this.successListener = listener;
            return this;
        }

        public RequestBuilder fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public RequestBuilder jsonArray(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            return this;
        }

        public RequestBuilder method(int method) {
            this.method = method;
            return this;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public JsonRequestBase build() {
            if (url == null) {
                throw new IllegalArgumentException("url is null");
            }
            return new JsonRequestBase(this);
        }

        public JsonRequestBase create() {
            return build();
        }
    }
}
