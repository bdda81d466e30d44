package unnamed;

import android.content.Context;

public class NetworkHelper {

    public static boolean isNetworkConnected(Context context) {
        return AppInfoUtils.isNetworkConnected(context);
    }
}
