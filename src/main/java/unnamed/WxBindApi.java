package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定微信的接口
 */
public class WxBindApi extends BaseApiClient {

    public WxBindApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void bindWx(String iconUrl, String nickName, String openId, String unionId,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), iconUrl);
            body.put(StringDecoder.decode(""), nickName);
            body.put(StringDecoder.decode(""), openId);
            body.put(StringDecoder.decode(""), unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().url(getUrl(StringDecoder.decode(""))).json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }
}
