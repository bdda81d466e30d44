package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;

/**
 * Takes the user to the system page where a permission (by its type, as {@link PermissionHelper}
 * numbers them) is granted, and tells the callback whether that page opened.
 */
public class GuideController {

    /** result: the settings page opened */
    public static final int RESULT_OPENED = 1;
    /** result: no page answers on this device */
    public static final int RESULT_FAILED = 0;

    public interface Callback {
        void onResult(int type, int result);
    }

    private final Activity activity;
    private final Callback callback;

    /** returnPage: the page the user comes back to from the settings (the activity itself) */
    public GuideController(Activity activity, Class<?> returnPage, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private Intent appDetails() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
    }

    private Intent packageIntent(String action) {
        return new Intent(action, Uri.parse("package:" + activity.getPackageName()));
    }

    private void open(int type, Intent intent) {
        int result;
        try {
            activity.startActivity(intent);
            result = RESULT_OPENED;
        } catch (ActivityNotFoundException | SecurityException e) {
            try {
                activity.startActivity(appDetails());
                result = RESULT_OPENED;
            } catch (ActivityNotFoundException | SecurityException e2) {
                result = RESULT_FAILED;
            }
        }
        if (callback != null) {
            callback.onResult(type, result);
        }
    }

    /** floating window */
    public void showGuideForType1(GuideInfo guideInfo) {
        open(1, packageIntent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
    }

    /** notification listener */
    public void showGuideForType2(GuideInfo guideInfo) {
        open(2, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    /** auto start */
    public void showGuideForType3(GuideInfo guideInfo) {
        open(3, appDetails());
    }

    /** usage access */
    public void showGuideForType4(GuideInfo guideInfo) {
        open(4, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    /** notifications */
    public void showGuideForType10(GuideInfo guideInfo) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = appDetails();
        }
        open(10, intent);
    }

    /** desktop shortcuts */
    public void showGuideForType11(GuideInfo guideInfo) {
        open(11, appDetails());
    }

    /** the ROM's extra permission */
    public void showGuideForType12(GuideInfo guideInfo) {
        open(12, appDetails());
    }

    /** drawing over other apps */
    public void showGuideForType13(GuideInfo guideInfo) {
        open(13, packageIntent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
    }

    /** changing system settings */
    public void showGuideForType31(GuideInfo guideInfo) {
        open(31, packageIntent(Settings.ACTION_MANAGE_WRITE_SETTINGS));
    }

    /** pop-ups from the background */
    public void showGuideForType32(GuideInfo guideInfo) {
        open(32, appDetails());
    }

    /** battery optimisation */
    public void showGuideForType100(GuideInfo guideInfo) {
        open(100, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    /** default phone app */
    public void showGuideForType101(GuideInfo guideInfo) {
        open(101, new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName()));
    }
}
