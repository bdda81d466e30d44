package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.activity.PermissionActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The application context for the permission repair, the names of the permissions it repairs, and the
 * ways into their settings.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    /**
     * Permission code to the name shown to the user.
     */
    public static final Map<Integer, String> permissionNames = new HashMap<>();

    private static boolean fixFinished;
    private static boolean returnedFromResult;

    static {
        Context context = Utils.getApp();
        permissionNames.put(1, context.getString(R.string.permission_name_float_window));
        permissionNames.put(2, context.getString(R.string.permission_name_notification_read));
        permissionNames.put(3, context.getString(R.string.permission_name_auto_start));
        permissionNames.put(4, context.getString(R.string.permission_name_usage_access));
        permissionNames.put(10, context.getString(R.string.permission_name_notification));
        permissionNames.put(11, context.getString(R.string.permission_name_shortcut));
        permissionNames.put(12, context.getString(R.string.permission_name_accessibility));
        permissionNames.put(13, context.getString(R.string.permission_name_float_window));
        permissionNames.put(31, context.getString(R.string.permission_name_write_settings));
        permissionNames.put(32, context.getString(R.string.permission_name_lock_screen));
        permissionNames.put(100, context.getString(R.string.permission_name_background_start));
        permissionNames.put(101, context.getString(R.string.permission_name_dialer));
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** A repair through the accessibility service has ended. */
    public static void setFixFinished(boolean finished) {
        fixFinished = finished;
    }

    /** A page came back from an activity it had started for a result (JunkCleanActivity). */
    public static void setReturning(boolean returning) {
        returnedFromResult = returning;
    }

    /** A page came back from an activity it had started for a result (BoostActivity). */
    public static void setFromActivityResult(boolean fromResult) {
        returnedFromResult = fromResult;
    }

    /** A page came back from an activity it had started for a result (HomeActivity). */
    public static void setResultReturned(boolean returned) {
        returnedFromResult = returned;
    }

    public Context getContext() {
        return Utils.getApp();
    }

    /**
     * Opens the permission page for a result, to repair what is missing.
     */
    public void requestPermissions(Activity activity, int requestCode, boolean autoFix) {
        activity.startActivityForResult(new Intent(activity, PermissionActivity.class), requestCode);
    }

    /**
     * The repair through the accessibility service has ended: a new one may start.
     */
    public void onFixFinished() {
        fixFinished = true;
        PermissionFixManager.getInstance().stop();
    }

    public boolean isPermissionGranted(int permissionType, Context context) {
        return PermissionHelper.getPermissionStatus(context, permissionType, PermissionHelper.DENIED) == PermissionHelper.GRANTED;
    }

    /**
     * Opens the settings page of one permission code.
     */
    public void openPermissionSetting(Activity activity, int requestCode, int permissionType) {
        GuideInfo guide = ItemStore.getInstance().getGuide(permissionType);
        Intent intent = guide == null ? null : guide.resolveIntent(activity);
        if (intent == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
