package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main module's data request: the data of a city, a screen and a skin. The path is a hidden string (empty
 * here), so the request goes to the bare api host.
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
