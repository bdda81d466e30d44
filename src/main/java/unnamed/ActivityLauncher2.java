package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Opens the app's feature pages (junk clean, CPU cooler, power saving, permissions) by their
 * routes, and other activities without crashing when none answers.
 */
public class ActivityLauncher2 {

    private static final String KEY_SOURCE = "source";

    /** false once the start page was brought back by a new intent */
    public static boolean enabled = true;

    private static void navigate(Context context, Postcard postcard) {
        if (!(context instanceof android.app.Activity)) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(context);
    }

    /** The host of the app's web pages. */
    public static String getBaseUrl(Context context) {
        return StringDecoder.decode("");
    }

    public static void openJunkCleanWithData(Context context, String source) {
        navigate(context, RouteNavigator.getInstance().build(RoutePaths.boostJunkCleanRoute)
                .withString(KEY_SOURCE, source));
    }

    public static void startJunkClean(Context context, String source) {
        openJunkCleanWithData(context, source);
    }

    public static void startCpuCooler(Context context) {
        navigate(context, RouteNavigator.getInstance().build(RoutePaths.cpuCoolerRoute));
    }

    public static void startPowerSaving(Context context) {
        navigate(context, RouteNavigator.getInstance().build(RoutePaths.powerSaveRoute));
    }

    public static void openPermissionWithData(Context context, String source) {
        navigate(context, RouteNavigator.getInstance().build(RoutePaths.permissionRoute)
                .withString(KEY_SOURCE, source));
    }

    /** Opens the url in the device's browser; false when it cannot. */
    public static boolean openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void startActivity(Context context, Intent intent) {
        startActivitySafely(context, intent);
    }
}
