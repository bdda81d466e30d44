package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主模块的数据请求：城市、屏幕和皮肤的数据。路径是隐藏字符串（此处
 * 为空），因此请求发往裸 api host。
 */
public final class MainNetController extends BaseApiClient {

    private static volatile MainNetController instance;

    private MainNetController(Context context) {
        super(context);
    }

    public static MainNetController getInstance(Context context) {
        if (instance == null) {
            synchronized (MainNetController.class) {
                if (instance == null) {
                    instance = new MainNetController(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestData(String cityCode, String screenCode, String skinCode,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("cityCode", cityCode);
            body.put("screenCode", screenCode);
            body.put("skinCode", skinCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .url(getUrl(StringDecoder.decode("")))
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }
}
