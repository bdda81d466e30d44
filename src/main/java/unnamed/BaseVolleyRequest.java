package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 简单请求的基类：子类建 Volley 请求（以地址为 tag），request 发出
 *
 * @param <R> 请求类
 * @param <T> 成功结果的类型
 */
public abstract class BaseVolleyRequest<R, T> {

    protected final Context context;
    protected final RequestQueue requestQueue;
    public String url;
    public int requestType;
    public JSONObject requestData;
    public Response.Listener<T> responseListener;
    public Response.ErrorListener errorListener;

    protected BaseVolleyRequest(AbstractBuilder<R, T> builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.url = builder.url;
        this.requestType = builder.requestType;
        this.requestData = builder.requestData;
        this.responseListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    /**
     * @param tag         请求的 tag
     * @param jsonRequest 请求数据
     */
    public abstract Request<?> createRequest(String tag, JSONObject jsonRequest);

    public void request() {
        Request<?> request = createRequest(url, requestData);
        request.setTag(url);
        requestQueue.add(request);
    }

    /**
     * 请求设置
     */
    public abstract static class AbstractBuilder<R, T> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        protected int requestType = Request.Method.GET;
        protected JSONObject requestData;
        protected Response.Listener<T> successListener;
        protected Response.ErrorListener errorListener;

        public AbstractBuilder(Context context, RequestQueue requestQueue) {
            this.context = context.getApplicationContext();
            this.requestQueue = requestQueue;
        }

        public AbstractBuilder<R, T> url(String url) {
            this.url = url;
            return this;
        }

        public AbstractBuilder<R, T> success(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public AbstractBuilder<R, T> fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public abstract R build();
    }
}
