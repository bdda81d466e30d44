/*
 * Answers whether the network may be used under the policy from InfocConfig. ONLY_WIFI requires
 * the Wi-Fi network to be available, All requires any active connection, and any other policy
 * value blocks network use. A null context or a missing ConnectivityManager also yields false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class InfocNetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = null;
            if (mConnectivityManager != null) {
                // getActiveNetworkInfo is null when there is no default network, which ends in
                // false.
                mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            }
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    private static boolean isWifiAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifiNetworkInfo = null;
            if (mConnectivityManager != null) {
                mWifiNetworkInfo = mConnectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            }
            if (mWifiNetworkInfo != null) {
                // isAvailable only says connectivity is possible, so this can be true before a
                // Wi-Fi connection is actually established.
                return mWifiNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 网络开关
     */
    public static boolean isNetworkAllowed(Context context){
        boolean result;

        switch (InfocConfig.getNetworkPolicy()){
            case ONLY_WIFI:
                result = isWifiAvailable(context);
                break;
            case All:
                result = isNetworkConnected(context);
                break;
            // Any policy other than the two handled cases blocks network use.
            default:
                result = false;
                break;
        }
        return result;
    }
}
