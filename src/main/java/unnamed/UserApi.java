package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's server calls: user info, settings, status, app start, sync, home data and the WeChat binding.
 * The paths are hidden strings (empty here), so the requests go to the bare api host.
 */
public final class UserApi extends BaseApiClient {

    private static final String KEY_MOBILE = StringDecoder.decode("");

    private static volatile UserApi instance;

    private volatile String mobile;

    private UserApi() {
        super(AppContext3.getContext());
    }

    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /** The mobile number the next requests are made for. */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private JSONObject body() {
        JSONObject body = new JSONObject();
        String current = mobile;
        if (!TextUtils.isEmpty(current)) {
            try {
                body.put(KEY_MOBILE, current);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return body;
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        requestBuilder()
                .url(getUrl(path))
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }

    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), body(), listener, errorListener);
    }

    public void requestSettings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), body(), listener, errorListener);
    }

    public void requestUserStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), body(), listener, errorListener);
    }

    public void requestAccountState(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), body(), listener, errorListener);
    }

    public void requestExtraInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), body(), listener, errorListener);
    }

    public void requestAppStart(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), body(), listener, errorListener);
    }

    public void requestSync(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), body(), listener, errorListener);
    }

    public void requestHomeData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), body(), listener, errorListener);
    }

    /** Fetches the user's data ahead of use; a failure is dropped. */
    public void prefetch(Response.Listener<JSONObject> listener) {
        post(StringDecoder.decode(""), body(), listener, error -> { });
    }

    /** Changes the user's mobile number. */
    public void updateMobile(String newMobile, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        JSONObject body = body();
        try {
            body.put(KEY_MOBILE, newMobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(""), body, listener, errorListener);
    }

    /** Binds the WeChat account of {@code userInfo} to the user. */
    public void bindWeChat(WeChatUserInfo userInfo, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject((java.util.Map) JSON.toJSON(userInfo)), listener, errorListener);
    }
}
