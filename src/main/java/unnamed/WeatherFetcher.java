/*
 * Lazily created singleton that requests a city's weather through WeatherApi, caches the returned
 * JSON and stores sunrise and sunset times. It delivers the parsed bean to a ValueListener on the
 * main thread. release drops the instance, so the next getInstance builds a new one. Each request
 * ends in at most one listener call, and a reply that yields no bean calls nothing.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean;
import com.lorvaria.base.bean.weather.bean.RealTimeBean;

import org.json.JSONObject;

public class WeatherFetcher {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile WeatherFetcher instance = null;
    public static WeatherFetcher getInstance() {
        if (instance == null) {
            synchronized (WeatherFetcher.class) {
                if (instance == null) {
                    instance = new WeatherFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronised on the class, like the creation block, so it cannot interleave with
     * construction.
     */
    public static synchronized void release() {
        if (instance != null) {
            instance = null;
        }
    }

    private WeatherFetcher() {}

    public void fetchWeather(String cityKey, String cityName, String address, ValueListener<GeneralWeatherBean> listener) {
        try {
            WeatherApi.getInstance(CommonApp.getInstance().getContext()).requestWeather(cityKey, cityName, address, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The raw string is cached before parsing, so it replaces the stored JSON even
                    // when it yields no bean.
                    String today = response.optString(StringDecoder.decode(""));
                    WeatherStore.saveWeatherJson(today);
                    GeneralWeatherBean weather = JSON.parseObject(today, GeneralWeatherBean.class);
                    if (weather != null) {
                        RealTimeBean realTimeWeather = weather.realTimeWeather;
                        if (realTimeWeather != null) {
                            try {
                                String time1 = realTimeWeather.sunsetTime;
                                String time2 = realTimeWeather.sunriseTime;
                                // Each time is split into hour and minute parts; for parts ["18",
                                // "30"], hour 18 and minute 30 are stored.
                                String[] time11 = time1.split(StringDecoder.decode(""));
                                String[] time22 = time2.split(StringDecoder.decode(""));

                                WeatherStore.setSunsetHour(Integer.parseInt(time11[0]));
                                WeatherStore.setSunriseHour(Integer.parseInt(time22[0]));

                                WeatherStore.setSunsetMinute(Integer.parseInt(time11[1]));
                                WeatherStore.setSunriseMinute(Integer.parseInt(time22[1]));
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }

                        // The listener runs on the main thread through MainThreadExecutor, and
                        // only when a bean was parsed.
                        if (listener != null) {
                            MainThreadExecutor.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onValue(weather);
                                }
                            });
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors without a message give the listener no callback.
                    if (listener != null && error != null && error.getMessage() != null) {
                        MainThreadExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onMessage(error.getMessage());
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the callbacks, this message is delivered on the calling thread rather than
            // posted.
            if (listener != null) listener.onMessage(StringDecoder.decode(""));
        }
    }
}
