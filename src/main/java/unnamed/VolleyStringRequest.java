/*
 * Wraps a Volley GET StringRequest for the BaseVolleyRequest framework. newBuilder supplies a
 * RequestQueue from RequestQueueProvider, build rejects a missing url, and createRequest binds the
 * Volley callbacks to the request tag. On success or failure the result goes through
 * deliverResponse or deliverError, which log the request details when logging is enabled and then
 * forward to the inherited responseListener or errorListener, if one is set.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * 通过Volley发起GET请求，成功时以String返回结果
 */
public final class VolleyStringRequest extends BaseVolleyRequest<VolleyStringRequest, String> {

    public VolleyStringRequest(BaseVolleyRequest.AbstractBuilder<VolleyStringRequest, String> builder) {
        super(builder);
    }

    /**
     * 创建Request，创建 StringRequest
     */
    @Override
    public Request<?> createRequest(final String tag, JSONObject jsonRequest) {
        // Both listeners capture the tag, so the log lines for each reply name the request that
        // produced it.
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                deliverResponse(tag, response);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(tag, error);
            }
        };

        // Always a GET; the jsonRequest argument is not sent, and in this class requestData only
        // appears in log output.
        return new StringRequest(Request.Method.GET, url, listener, errorListener);
    }


    /**
     * 返回请成功处理工作
     */
    private void deliverResponse(String tag, final String data) {
        //打印日志
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestType);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (requestData != null ? requestData
                    .toString() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
            // A null response is logged as an empty string instead of the text null.
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (data == null ? "" : data.toString()));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Volley delivers these callbacks on the main thread by default, so the listener runs
        // there.
        if (responseListener != null) {
            responseListener.onResponse(data);
        }
    }


    /**
     * 返回请求失败处理工作
     */
    private void deliverError(String tag, final VolleyError error) {
        //打印日志
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestType);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (requestData != null ? requestData
                    .toString() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
            // A null error logs as empty; otherwise only the error message is logged, not the
            // stack trace.
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error == null ? "" : error.getMessage()));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }


    /**
     * 使用Context创建 Build
     */
    public static BaseVolleyRequest.AbstractBuilder<VolleyStringRequest, String> newBuilder(Context context) {
        // The queue comes from RequestQueueProvider for this context rather than being created per
        // builder.
        return new Builder(context, RequestQueueProvider.getRequestQueue(context));
    }

    public static class Builder extends BaseVolleyRequest.AbstractBuilder<VolleyStringRequest, String> {

        public Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public VolleyStringRequest build() {
            // url is the only field checked, so a builder without one fails here with
            // IllegalArgumentException instead of inside Volley.
            if (url == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new VolleyStringRequest(this);
        }
    }
}
