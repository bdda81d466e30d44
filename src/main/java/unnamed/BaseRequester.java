package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK 请求的基类：子类建 Volley 请求（SDK 的公共头作为 requestBody 交给子类），request/send 发出
 *
 * @param <R> 请求类
 * @param <T> 成功结果的类型
 */
public abstract class BaseRequester<R, T> {

    protected final Context context;
    protected final RequestQueue requestQueue;
    public int method;
    public String url;
    public JSONObject requestData;
    /** 数组形式的请求数据，仅记录 */
    public JSONArray alternateData;
    /** 返回码等于它时算成功 */
    public int successCode;
    public RetryPolicy retryPolicy;
    public Response.Listener<T> successListener;
    public Response.ErrorListener errorListener;

    protected BaseRequester(Builder<R, T> builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.method = builder.method;
        this.url = builder.url;
        this.requestData = builder.requestData;
        this.retryPolicy = builder.retryPolicy;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    /**
     * @param requestBody SDK 的公共头（json）
     * @param body        请求数据
     */
    public abstract Request<?> createRequest(String requestBody, JSONObject body);

    public void request() {
        requestQueue.add(createRequest(SceneAdSdk.createRequestHeaderStr(context), requestData));
    }

    public void send() {
        request();
    }

    /**
     * 请求设置；两套写法：url/json/success/fail/method 与 setUrl/setBody/setListener/setErrorListener/setMethod
     */
    public abstract static class Builder<R, T> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        protected JSONObject requestData;
        protected int method = Request.Method.POST;
        protected RetryPolicy retryPolicy;
        protected Response.Listener<T> successListener;
        protected Response.ErrorListener errorListener;

        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context.getApplicationContext();
            this.requestQueue = requestQueue;
        }

        public Builder<R, T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<R, T> setUrl(String url) {
            return url(url);
        }

        public Builder<R, T> json(JSONObject json) {
            this.requestData = json;
            return this;
        }

        public Builder<R, T> setBody(JSONObject body) {
            return json(body);
        }

        public Builder<R, T> success(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder<R, T> setListener(Response.Listener<T> listener) {
            return success(listener);
        }

        public Builder<R, T> fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder<R, T> setErrorListener(Response.ErrorListener errorListener) {
            return fail(errorListener);
        }

        public Builder<R, T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<R, T> setMethod(int method) {
            return method(method);
        }

        public Builder<R, T> setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public abstract R build();
    }
}
