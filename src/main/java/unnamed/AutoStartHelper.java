package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * Stock Android has no auto-start switch of its own; what lets the app start and run from the
 * background there is its exemption from battery optimisation.
 */
public class AutoStartHelper {

    /**
     * True when the app is exempt from battery optimisation (always so before Android 6, which has none).
     */
    public static boolean isGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
