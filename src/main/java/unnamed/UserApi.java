package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关的服务器调用：用户信息、设置、状态、应用启动、同步、首页数据和微信绑定。
 * 路径是隐藏字符串（此处为空），所以请求发往 api 主机本身。
 */
public final class UserApi extends BaseApiClient {

    private static final String KEY_MOBILE = StringDecoder.decode("");

    private static volatile UserApi instance;

    private volatile String mobile;

    private UserApi() {
        super(AppGlobals.getContext());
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

    /** 后续请求所针对的手机号。 */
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

    /** 提前获取用户数据；失败时忽略。 */
    public void prefetch(Response.Listener<JSONObject> listener) {
        post(StringDecoder.decode(""), body(), listener, error -> { });
    }

    /** 修改用户的手机号。 */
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

    /** 把 {@code userInfo} 的微信账号绑定到该用户。 */
    public void bindWeChat(WeChatUserInfo userInfo, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject((java.util.Map) JSON.toJSON(userInfo)), listener, errorListener);
    }
}
