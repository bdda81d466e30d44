package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.lorvaria.base.CommonApp;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 设备所在的城市，取自最后已知位置（用于本地新闻频道）。
 */
public class CityHelper {
    private static volatile CityHelper instance;

    private final Context context;

    private CityHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CityHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CityHelper.class) {
                if (instance == null) {
                    instance = new CityHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 最后已知位置所在的城市；没有位置或无法得出名称时为 ""。
     */
    public String getCity() {
        Location location = CommonApp.getInstance().getLocation();
        if (location == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getLocality() == null) {
                return "";
            }
            return addresses.get(0).getLocality();
        } catch (IOException e) {
            return "";
        }
    }
}
