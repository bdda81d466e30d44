package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The login server calls: login by mobile number, login by WeChat, and the login config. The paths are hidden
 * strings (empty here), so the requests go to the bare api host.
 */
public final class LoginApi extends BaseApiClient {

    private static volatile LoginApi instance;

    private LoginApi() {
        super(AppContext3.getContext());
    }

    public static LoginApi getInstance() {
        if (instance == null) {
            synchronized (LoginApi.class) {
                if (instance == null) {
                    instance = new LoginApi();
                }
            }
        }
        return instance;
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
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

    /**
     * Logs in with {@code mobile}; {@code force} logs in even when another account is logged in on the device.
     */
    public void login(String mobile, boolean force, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), mobile);
            body.put(StringDecoder.decode(""), force);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(""), body, listener, errorListener);
    }

    /** Logs in with the WeChat account of {@code userInfo}. */
    public void loginWithWeChat(WeChatUserInfo userInfo, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject((Map) JSON.toJSON(userInfo)), listener, errorListener);
    }

    /** Asks for the login config (whether the user is in a group and so on). */
    public void requestLoginConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }
}
