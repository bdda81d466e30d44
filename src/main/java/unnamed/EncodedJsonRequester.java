/*
 * Sends JSON requests through Volley with the body encoded and decodes the response. createRequest
 * wraps this requester's listeners in an EncodedJsonRequest. That request decodes the raw bytes in
 * parseNetworkResponse, checks a code field in deliverResponse, and either forwards one field's
 * string or delivers a QuavafenServerError. Its string listener turns the forwarded text into a
 * JSONObject for notifySuccess, and any failure ends in notifyError. The request also sends the
 * body text as a header after removing one field. JsonBuilder supplies the request queue and
 * refuses to build without a url.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密请求器，发送的请求内容进行加密，接收的请求内容进行解密
 */
public final class EncodedJsonRequester extends BaseRequester<EncodedJsonRequester, JSONObject> {

    public EncodedJsonRequester(BaseRequester.Builder<EncodedJsonRequester, JSONObject> builder) {
        super(builder);
        // Set after super(builder), so it replaces any value set there: a response counts as
        // success only when its code field is 0.
        successCode = EncodedJsonRequest.SUCCESS_CODE;
    }

    /**
     * 请求成功，其他的都走notifyError方法
     * @param requestBody
     */
    private void notifySuccess(String requestBody,JSONObject result){
        // Logging runs only when enabled and never changes which listener is called.
        if(LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+method);
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+url);
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+(requestData!=null?requestData.toString():""));
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+requestBody);
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+(result!=null?result.toString():""));
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode(""));
        }

        // With no success listener the result is only logged, then dropped.
        if(successListener!=null){
            successListener.onResponse(result);
        }
    }

    /**
     * 请求失败
     * @param requestBody
     * @param error
     */
    private void notifyError(String requestBody,VolleyError error){
        if(LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+method);
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+url);
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+(requestData!=null?requestData.toString():""));
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+requestBody);
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+(error!=null?error.getMessage():""));
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode(""));
        }
        if(errorListener!=null){
            errorListener.onErrorResponse(error);
        }
    }

    public static BaseRequester.Builder<EncodedJsonRequester,JSONObject> newBuilder(Context context){
        // Every builder gets the queue that RequestQueueProvider returns for this context.
        return new JsonBuilder(context,RequestQueueProvider.getQueue(context));
    }

    @Override
    public Request<?> createRequest(final String requestBody, JSONObject body) {
        // Both wrappers capture requestBody so the log for either outcome can show the body text
        // that was sent.
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                notifySuccess(requestBody,response);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(requestBody,error);
            }
        };

        // successCode is passed through, so deliverResponse compares against this requester's
        // value rather than the static constant.
        Request<String> request = new EncodedJsonRequest(method,url,body,requestBody,
                successListener,
                errorListener,successCode);
        if(retryPolicy!=null){
            request.setRetryPolicy(retryPolicy);
        }else {
            // Default policy: a 30000 ms timeout and one retry. With a backoff multiplier of 1 the
            // retry's timeout grows to 30000 + 30000 × 1 = 60000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(30*1000,1,1f));
        }
        if(LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+method);
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+url);
            // When alternateData is set it is logged in place of requestData; only the log line
            // changes, and the body sent is still body.
            if(alternateData!=null){
                LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+alternateData.toString());
            }else {
                LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+(requestData!=null?requestData.toString():""));
            }
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+requestBody);
            LogUtils.logv(StringDecoder.decode("")
                    ,StringDecoder.decode(""));
        }
        return request;
    }

    /**
     * Typed as a String request: Volley delivers the decoded, unwrapped text, and the listener
     * built in the constructor turns it into a JSONObject.
     */
    public static class EncodedJsonRequest extends JsonRequest<String> {
        private String requestBody;
        private int successCode;
        public static final int SUCCESS_CODE = 0;

        public EncodedJsonRequest(int method, String url, JSONObject jsonRequest,final String requestBodyJson,
                                  final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,int successCode) {
            // The body Volley sends is the encoded text of jsonRequest, so jsonRequest must be
            // non-null, or toString throws here.
            super(method, url, EncodeUtils.encode(jsonRequest.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (listener != null) {
                        try {
                            // Forwarded text that is not a JSON object reaches the error listener
                            // as a VolleyError that wraps the JSONException.
                            listener.onResponse(new JSONObject(response));
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
                }
            }, errorListener);
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("")+ EncodeUtils.encode(jsonRequest.toString()));
            }
            this.successCode = successCode;
            // The header value defaults to the unmodified body; it is replaced only when the text
            // parses as JSON and contains the field.
            this.requestBody = requestBodyJson;
            // 请求体中带有该字段时去掉后再放入请求头
            try{
                // Text that is not a JSON object throws here, is ignored, and is sent in the
                // header as given.
                JSONObject object = new JSONObject(requestBodyJson);
                if(object.has(StringDecoder.decode(""))){
                    object.remove(StringDecoder.decode(""));
                    this.requestBody = object.toString();
                }
            }catch (JSONException e){

            }
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty body yields a map with just this one header and replaces the base
            // headers entirely; an empty body falls back to super.getHeaders().
            if(!TextUtils.isEmpty(this.requestBody)){
                Map<String,String> map = new HashMap<>();
                map.put(StringDecoder.decode(""),this.requestBody);
                return map;
            }
            return super.getHeaders();
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // The bytes are turned into text with the platform default charset before
                // decoding, and any exception becomes a ParseError for the error listener.
                String jsonString = EncodeUtils.decode(new String(response.data));

                return Response.success(jsonString,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public void deliverResponse(String response) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt yields 0 when the field is missing or not numeric, so with a success code
                // of 0 a response without a code field counts as success.
                int code = jsonObject.optInt(StringDecoder.decode(""));
                if(code == successCode){
                    // Only one field's string is forwarded. If that field is missing, optString
                    // gives an empty string, which fails the JSONObject parse in the listener and
                    // turns into a VolleyError.
                    super.deliverResponse(jsonObject.optString(StringDecoder.decode("")));
                }else {
                    String message = jsonObject.optString(StringDecoder.decode(""));
                    QuavafenServerError quavafenServerError = new QuavafenServerError();
                    quavafenServerError.setErrorCode(code);
                    quavafenServerError.setMessage(message);
                    // Example: a response with code 1 reaches the error listener as a
                    // QuavafenServerError carrying code 1 and the response's message text.
                    deliverError(quavafenServerError);
                }

            }catch (Exception e){
                if(LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                // Copies the original stack trace so the ParseError points at where parsing
                // failed, not at this line.
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }
    }

    public static class JsonBuilder extends BaseRequester.Builder<EncodedJsonRequester,JSONObject> {

        public JsonBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public EncodedJsonRequester build() {
            // With no request data set, an empty JSON object is used, so the encoding step always
            // has an object to call toString on.
            if(requestData==null){
                requestData= new JSONObject();
            }
            // A url is required; build throws before any requester is created.
            if(url == null){
                throw new  IllegalArgumentException(StringDecoder.decode(""));
            }
            return new EncodedJsonRequester(this);
        }

    }
}
