package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 登录的服务器接口：手机号登录、微信登录以及登录配置。路径是隐藏字符串
 * （此处为空），因此请求发往裸 api host。
 */
public final class LoginApi extends BaseApiClient {

    private static volatile LoginApi instance;

    private LoginApi() {
        super(AppGlobals.getContext());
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
     * 用 {@code mobile} 登录；{@code force} 表示即使设备上已登录其他账号也登录。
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

    /** 用 {@code userInfo} 的微信账号登录 */
    public void loginWithWeChat(WeChatUserInfo userInfo, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject((Map) JSON.toJSON(userInfo)), listener, errorListener);
    }

    /** 请求登录配置（用户是否在某个分组中等） */
    public void requestLoginConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }
}
