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
 * Asks the weather server for a place's weather.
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
     * Posts the place (its city key, city name and address) and hands the answer to the listener.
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
