package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * Starts pages while the app may be in the background (through a PendingIntent, which the
 * system lets through where the app may draw over other apps).
 */
public class ActivityStarter {

    public static final String EXTRA_ACTION = "action";

    /**
     * Brings the given page up again with the action it was left for.
     */
    public static void startActivity(Context context, Class<?> activityClass, int action) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_ACTION, action);
        new ActivityStarter().startActivity(context, intent);
    }

    /**
     * Whether a page may be started from the background.
     */
    public boolean isEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Settings.canDrawOverlays(Utils.getApp());
    }

    public void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        try {
            PendingIntent.getActivity(context, 0, intent, flags).send();
        } catch (PendingIntent.CanceledException e) {
            AppUtils3.startActivitySafely(context, intent);
        }
    }
}
