package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

/**
 * The settings page where the user turns permissions on: the page of the first special permission
 * still off, else the app's details page (which lists its runtime permissions).
 */
public class PermissionIntentFactory {

    public static Intent getPermissionIntent(Context context, List<String> permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (!PermissionGrantUtils.isSpecialPermission(permission) || PermissionGrantUtils.isGranted(context, permission)) {
                    continue;
                }
                Intent intent = getSpecialIntent(context, permission);
                if (intent != null && intent.resolveActivity(context.getPackageManager()) != null) {
                    return intent;
                }
            }
        }
        return getAppDetailsIntent(context);
    }

    private static Intent getSpecialIntent(Context context, String permission) {
        Uri packageUri = getPackageUri(context);
        switch (permission) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri) : null;
            case Manifest.permission.WRITE_SETTINGS:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri) : null;
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri) : null;
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri) : null;
            case Manifest.permission.ACCESS_NOTIFICATION_POLICY:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS) : null;
            case Manifest.permission.PACKAGE_USAGE_STATS:
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            default:
                return null;
        }
    }

    private static Intent getAppDetailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, getPackageUri(context));
    }

    private static Uri getPackageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }
}
