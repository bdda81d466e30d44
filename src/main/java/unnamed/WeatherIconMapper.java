package unnamed;

import com.lorvaria.cleaner.R;

/**
 * Icons for the weather types (Caiyun Weather skycon, e.g. CLEAR_DAY, LIGHT_RAIN)
 */
public class WeatherIconMapper {

    public static int getWeatherIcon(String skyconType) {
        if (skyconType == null) {
            return R.drawable.weather_cloudy;
        }
        if (skyconType.startsWith("CLEAR")) {
            return R.drawable.weather_clear;
        }
        if (skyconType.endsWith("RAIN")) {
            return R.drawable.weather_rain;
        }
        if (skyconType.endsWith("SNOW")) {
            return R.drawable.weather_snow;
        }
        if (skyconType.endsWith("HAZE") || skyconType.equals("FOG") || skyconType.equals("DUST")
                || skyconType.equals("SAND")) {
            return R.drawable.weather_haze;
        }
        if (skyconType.equals("WIND")) {
            return R.drawable.weather_wind;
        }
        return R.drawable.weather_cloudy;
    }

    public static int map(String icon) {
        return getWeatherIcon(icon);
    }
}
