package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User info API: fetches user info, syncs the WeChat profile, unbinds WeChat, fetches the avatar upload credential
 */
public final class UserInfoApi {

    private static volatile UserInfoApi instance;

    private UserInfoApi() {
    }

    public static UserInfoApi getInstance() {
        if (instance == null) {
            synchronized (UserInfoApi.class) {
                if (instance == null) {
                    instance = new UserInfoApi();
                }
            }
        }
        return instance;
    }

    private static String url(String path) {
        return ApiUrlBuilder.buildUrl(ApiUrlBuilder.getHost(), StringDecoder.decode(""), path);
    }

    private void post(String url, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        RequestQueueProvider.getRequestQueue(AppGlobals.getContext())
                .add(new ApiJsonRequest(Request.Method.POST, url, body, listener, errorListener));
    }

    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        post(url(StringDecoder.decode("")), new JSONObject(), listener, errorListener);
    }

    public void updateUserInfo(WeChatUserInfo user, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) throws JSONException {
        JSONObject body = new JSONObject();
        body.put(StringDecoder.decode(""), user.openId);
        body.put(StringDecoder.decode(""), user.unionId);
        body.put(StringDecoder.decode(""), user.nickName);
        body.put(StringDecoder.decode(""), user.headImgUrl);
        body.put(StringDecoder.decode(""), user.sex);
        body.put(StringDecoder.decode(""), user.province);
        body.put(StringDecoder.decode(""), user.city);
        body.put(StringDecoder.decode(""), user.country);
        post(url(StringDecoder.decode("")), body, listener, errorListener);
    }

    public void unbindWeixin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        post(url(StringDecoder.decode("")), new JSONObject(), listener, errorListener);
    }

    public void requestUploadUrl(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        post(url(StringDecoder.decode("")), new JSONObject(), listener, errorListener);
    }
}
