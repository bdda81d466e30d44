package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.lorvaria.base.CommonApp;

import java.util.List;
import java.util.Locale;

/**
 * Local storage of weather data: the latest weather json, the sunrise and sunset times, and the place name of the location
 */
public class WeatherStore {
    private static final String PREFS_NAME = "weather";
    private static final String KEY_WEATHER_JSON = "weather_json";
    private static final String KEY_SUNRISE_HOUR = "sunrise_hour";
    private static final String KEY_SUNRISE_MINUTE = "sunrise_minute";
    private static final String KEY_SUNSET_HOUR = "sunset_hour";
    private static final String KEY_SUNSET_MINUTE = "sunset_minute";

    private static SPUtils prefs() {
        return SPUtils.getInstance(PREFS_NAME);
    }

    public static String getWeatherJson() {
        return prefs().getString(KEY_WEATHER_JSON, null);
    }

    public static void saveWeatherJson(String json) {
        prefs().put(KEY_WEATHER_JSON, json);
    }

    public static void setSunriseHour(int hour) {
        prefs().put(KEY_SUNRISE_HOUR, hour);
    }

    public static void setSunriseMinute(int minute) {
        prefs().put(KEY_SUNRISE_MINUTE, minute);
    }

    public static void setSunsetHour(int hour) {
        prefs().put(KEY_SUNSET_HOUR, hour);
    }

    public static void setSunsetMinute(int minute) {
        prefs().put(KEY_SUNSET_MINUTE, minute);
    }

    /**
     * Name of the district (or city) the location is in; an empty string when unavailable
     */
    public static String getLocationName(Location location) {
        if (location == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            Geocoder geocoder = new Geocoder(CommonApp.getInstance().getContext(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            if (!TextUtils.isEmpty(address.getSubLocality())) {
                return address.getSubLocality();
            }
            return address.getLocality() == null ? "" : address.getLocality();
        } catch (Exception e) {
            return "";
        }
    }
}
