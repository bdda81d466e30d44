/*
 * A Volley JSON request that signs every request with a header, may decrypt the response body and
 * turns server-side failures into errors. parseNetworkResponse decodes the bytes to text. When a
 * response header starts with a decoded marker, it Base64-decodes and AES-decrypts that text
 * before parsing it as JSON. deliverResponse then judges the parsed object: a nested object is
 * checked by status and code, and otherwise a boolean flag decides. Both constructors call
 * initRequest, which captures the application context and sets the retry policy.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.LogUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.net.CommonServerError;
import com.lorvaria.cleaner.net.CommonServerErrorEx;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 加密的json请求
 *
 */

public class EncryptedJsonRequest extends JsonObjectRequest {
    /**
     * Affects only getBodyContentType; decryption in parseNetworkResponse depends on the response
     * header, not on this flag.
     */
    private boolean encrypted = false;
    /**
     * The status that, together with code 0, marks a nested-object response as successful.
     */
    public static final int STATUS_OK = 1;
    private Context context;
    private String url;
    /**
     * Body text kept for logging; null when the first constructor receives no JSON.
     */
    private String body;

    public EncryptedJsonRequest(int method, String url, @Nullable JSONObject jsonRequest, Response
            .Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        this.body = jsonRequest != null ? jsonRequest.toString() : null;
        initRequest();
    }

    /**
     * Unlike the first constructor, this one calls jsonRequest.toString directly, so jsonRequest
     * must be non-null.
     */
    public EncryptedJsonRequest(String url, JSONObject jsonRequest, Response
            .Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        this.body = jsonRequest.toString();
        initRequest();
    }

    /**
     * Builds the error for a nested object whose status or code signals failure. Code 4 also shows
     * the server's message as a toast, posted through MainThreadExecutor.
     */
    public static CommonServerErrorEx buildServerError(String url, String body, JSONObject
            response, JSONObject data, int status) {
        // The opt calls return defaults instead of throwing when a key is missing, so a missing
        // code reads as 0.
        int code = data.optInt(StringCipher.decode(""));
        final String message = data.optString(StringCipher.decode(""));
        if (code == 4) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.show(AppHolder.getContext(), message);
                }
            });
        }
        CommonServerErrorEx errorEx = new CommonServerErrorEx(StringCipher.decode("") + data.toString());
        errorEx.setStatus(status);
        errorEx.setErrorCode(code);
        errorEx.setMessage(message);
        return errorEx;
    }

    private void initRequest() {
        context = CommonApp.getInstance().getContext();
        // 10-second timeout, zero retries and no backoff, so a slow server fails after a single
        // attempt.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0f));
    }

    @Override
    public void deliverResponse(JSONObject response) {
        DebugLog.log(StringCipher.decode(""), StringCipher.decode(""
                + "") + url + StringCipher.decode("") + this.body + "\n " + response
                .toString());
        try {
            JSONObject data = response.optJSONObject(StringCipher.decode(""));
            if (data != null) {
                int status = data.optInt(StringCipher.decode(""));
                int code = data.optInt(StringCipher.decode(""), 0);
                LogUtils.dTag(StringCipher.decode(""), url);
                LogUtils.dTag(StringCipher.decode(""), this.body);
                LogUtils.json(StringCipher.decode(""), response.toString());
                // Success needs both status 1 and code 0; for example status 1 with code 5 is
                // delivered as the error from buildServerError.
                if (status == STATUS_OK && code == 0) {
                    super.deliverResponse(response);
                } else {
                    super.deliverError(buildServerError(url, body, response, data, status));
                }
            } else {
                // Without the nested object the boolean flag alone decides, and a missing flag
                // reads false and is treated as failure.
                boolean success = response.optBoolean(StringCipher.decode(""));
                if (success) {
                    super.deliverResponse(response);
                } else {
                    int serverCode = response.optInt(StringCipher.decode(""));
                    int errorCode = response.optInt(StringCipher.decode(""));
                    String message = response.optString(StringCipher.decode(""));

                    CommonServerError errorEx = new CommonServerError(response.toString());
                    errorEx.setErrorCode(serverCode);
                    // A nonzero errorCode wins over serverCode; for example serverCode 2 with
                    // errorCode 0 yields 2.
                    errorEx.setErrorCode(errorCode != 0 ? errorCode : serverCode);
                    errorEx.setMessage(message);
                    super.deliverError(errorEx);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }

    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Forwards the error first, then logs its message together with the URL.
        super.deliverError(error);
        DebugLog.log(StringCipher.decode(""), StringCipher.decode("")
                + error.getMessage() + "   " + url);


    }


    @Override
    public String getBodyContentType() {
        if (encrypted) {
            return StringCipher.decode("") + getParamsEncoding();
        }
        return StringCipher.decode("") + getParamsEncoding();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The signature header is rebuilt from HeaderBuilder.build(context) on every getHeaders
        // call.
        String sign = HeaderBuilder.build(context).toString();
        if (DebugFlags.isEnabled()) {
            com.lorvaria.base.utils.LogUtils.e(StringCipher.decode("") + sign);
        }
        headers.put(StringCipher.decode(""), sign);
        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = null;
            jsonString = SizeFormatter.toText(response.data);
            Map<String, String> headers = response.headers;
            // Decryption runs only when the named header exists and starts with the decoded
            // marker; otherwise the text is parsed as plain JSON.
            if (headers != null && headers.get(StringCipher.decode("")) != null &&
                    response.headers.get(StringCipher.decode("")).startsWith(StringCipher.decode(""))) {
                byte[] decode = AesCipher.decrypt(Base64.decode(jsonString.getBytes(), Base64.DEFAULT),
                        StringCipher.decode("").getBytes());
                jsonString = new String(decode);
            }
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }
}
