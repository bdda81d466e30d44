package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.Utils;

/**
 * The app's context, its page in front, its device id, and the network state.
 */
public class AppInfoUtils {

    public static Context getAppContext() {
        return Utils.getApp();
    }

    /**
     * The app's page in front, or null when none is shown.
     */
    public static Activity getCurrentActivity(Context context) {
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    public static String getDeviceId() {
        return DeviceIdHelper.getDeviceId(Utils.getApp());
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Sends the app's task to the back, so that the app the user came from shows again.
     */
    public static void returnToPreviousApp() {
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.moveTaskToBack(true);
        }
    }
}
