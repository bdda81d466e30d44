package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向天气服务器请求某个位置的天气。
 */
public class WeatherApi {

    private static volatile WeatherApi instance;

    private final RequestQueue requestQueue;

    private WeatherApi(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static WeatherApi getInstance(Context context) {
        if (instance == null) {
            synchronized (WeatherApi.class) {
                if (instance == null) {
                    instance = new WeatherApi(context);
                }
            }
        }
        return instance;
    }

    /**
     * 提交位置（其城市 key、城市名和地址），并把应答交给监听器。
     */
    public void requestWeather(String cityKey, String cityName, String address, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) throws JSONException {
        JSONObject body = new JSONObject();
        body.put(StringDecoder.decode(""), cityKey);
        body.put(StringDecoder.decode(""), cityName);
        body.put(StringDecoder.decode(""), address);
        String url = StringDecoder.decode("") + StringDecoder.decode("");
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener));
    }
}
