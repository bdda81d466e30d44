/*
 * Sends a Volley JSON request that logs its URL and body, sends device-info JSON as a request
 * header, and turns the server reply into either a delivered response or an error. A response
 * header can mark the body as Base64-encoded and AES-encrypted, and parseNetworkResponse decrypts
 * such a body before parsing it as JSON. deliverResponse then checks a boolean success field; when
 * it is false, it builds a CommonServerError from the code and message fields and delivers that
 * instead. The callback constructor sends both outcomes to a ResultCallback through
 * SuccessListenerAdapter and ErrorListenerAdapter, which move them to the main thread.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.net.CommonServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiJsonRequest extends JsonObjectRequest {
	
	public static final int VERSION_CODE = 1;
	
	
	/**
	 * This form takes an explicit HTTP method; the url-only forms leave Volley to choose POST when
	 * a body is given and GET when it is null.
	 */
	public ApiJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
              Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		Logger.logInfo(StringDecoder.decode("") + url);
		if (jsonRequest != null) {
		    Logger.logInfo(StringDecoder.decode("") + jsonRequest.toString());
        }
		applyRetryPolicy();
	}

	public ApiJsonRequest(String url, JSONObject data, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(url, data, listener, errorListener);
		Logger.logInfo(StringDecoder.decode("") + url);
		if (data != null) {
		    Logger.logInfo(StringDecoder.decode("") + data.toString());
        }
		applyRetryPolicy();
	}

	/**
	 * Success and failure both reach resultCallback on the main thread through the two adapters;
	 * data may be null, since here it is only passed on and logged.
	 */
	public ApiJsonRequest(String url, JSONObject data, final ResultCallback resultCallback) {
		super(url, data, new SuccessListenerAdapter(resultCallback),
				new ErrorListenerAdapter(resultCallback));
		applyRetryPolicy();
        Logger.logInfo(StringDecoder.decode("") + url);
        Logger.logInfo(StringDecoder.decode("") + data);
	}

	private void applyRetryPolicy() {
		// The timeout is 30 seconds, with zero retries and a backoff multiplier of 0, so a slow
		// request fails once instead of being sent again.
		setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0));
	}

	@Override
	public void deliverResponse(JSONObject response) {
	    Logger.logInfo(StringDecoder.decode("") + response);
		// optBoolean returns false when the field is missing, so a reply without it takes the
		// error path.
		boolean success = response.optBoolean(StringDecoder.decode(""));
		if (success) {
			super.deliverResponse(response);
		} else {
			// optInt and optString fall back to 0 and an empty string when the fields are absent;
			// the whole reply text also goes into the error.
			int errorcode = response.optInt(StringDecoder.decode(""));
			String message = response.optString(StringDecoder.decode(""));
			CommonServerError error = new CommonServerError(StringDecoder.decode("") + response.toString());
			// On this branch success is always false, so the error's status is false.
			error.setStatus(success);
			error.setErrorCode(errorcode);
			error.setMessage(message);
			// super.deliverError sends the server-side failure to the error listener, the same
			// path that network errors take.
			super.deliverError(error);
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A new map is built on each call and holds only the device-info header.
		Map<String, String> headers = new HashMap<String, String>();

        String jsonString = ReportPayloadBuilder.buildDeviceInfo(CleanerApplication.get()).toString();

        Logger.logInfo(StringDecoder.decode("") + jsonString);

        headers.put(StringDecoder.decode(""), ReportPayloadBuilder.buildDeviceInfo(CleanerApplication.get()).toString());

        return headers;
	}

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
                // The raw body bytes are turned into text first; for an encrypted reply, this text
                // is the Base64 payload.
                String result = SizeFormatter.toText(response.data);
            if (response.headers != null && response.headers.get(StringDecoder.decode("")) != null) {

                String encode = response.headers.get(StringDecoder.decode(""));

                // A header value with the expected prefix marks the body as encrypted: it is
                // Base64-decoded with default flags (0), AES-decrypted with the key bytes given
                // here, and read back in the platform charset.
                if (encode.startsWith(StringDecoder.decode(""))) { // 有加密
                    byte[] data = Base64.decode(result.getBytes(), 0);
                    byte[] decrypt = AesCipher.decrypt(data, StringDecoder.decode("").getBytes());
                    result = new String(decrypt);
                }
            }
            Logger.logInfo(response.headers.toString());
                Logger.logInfo(StringDecoder.decode("") + result);

            // Any failure in decryption or JSON parsing ends as a ParseError for the error
            // listener rather than a thrown exception.
            return Response.success(new JSONObject(result), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public String getBodyContentType() {
        return StringDecoder.decode("");
    }
}
