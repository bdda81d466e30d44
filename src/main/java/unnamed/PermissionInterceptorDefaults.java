package unnamed;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What {@link PermissionRequest}'s default {@link PermissionDialogHandler} does: it asks the system for
 * the runtime permissions, then explains and asks again for those the user refused, and sends the user
 * to the settings page for those the system no longer asks for and for special permissions.
 */
public class PermissionInterceptorDefaults {

    /**
     * Explains why the permissions are needed; "allow" asks for them again through the handler.
     *
     * @param forceAllow true when the user may not turn the request down (no cancel)
     */
    public static void showRationaleDialog(PermissionDialogHandler handler, FragmentActivity activity,
                                           PermissionCallback callback, List<String> permissions, boolean forceAllow) {
        if (isGone(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_request_title)
                .setMessage(activity.getString(R.string.permission_request_rationale, getLabels(activity, permissions)))
                .setCancelable(!forceAllow)
                .setPositiveButton(R.string.permission_request_allow,
                        (dialog, which) -> handler.requestPermissions(activity, callback, permissions));
        if (!forceAllow) {
            builder.setNegativeButton(R.string.permission_request_cancel, null);
        }
        builder.show();
    }

    /**
     * Tells the user the permissions can only be turned on in the settings, and opens the settings page.
     * The dialog is the same whether or not it follows the explanation.
     */
    public static void showDeniedDialog(PermissionDialogHandler handler, FragmentActivity activity,
                                        PermissionCallback callback, List<String> permissions, boolean fromRationale) {
        if (isGone(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_request_title)
                .setMessage(activity.getString(R.string.permission_request_denied, getLabels(activity, permissions)))
                .setPositiveButton(R.string.permission_request_settings,
                        (dialog, which) -> PermissionRequest.startPermissionActivity(activity, permissions))
                .setNegativeButton(R.string.permission_request_cancel, null)
                .show();
    }

    /**
     * Asks the system for the runtime permissions still refused; the callback hears of those granted,
     * and the handler's dialogs take the rest.
     */
    public static void requestPermissions(PermissionDialogHandler handler, FragmentActivity activity,
                                          PermissionCallback callback, List<String> permissions) {
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionGrantUtils.isSpecialPermission(permission) && !PermissionGrantUtils.isGranted(activity, permission)) {
                runtime.add(permission);
            }
        }
        if (runtime.isEmpty()) {
            onResult(handler, activity, callback, permissions);
            return;
        }
        new PermissionRequester(activity).request(runtime.toArray(new String[0]))
                .subscribe(granted -> onResult(handler, activity, callback, permissions));
    }

    private static void onResult(PermissionDialogHandler handler, FragmentActivity activity,
                                 PermissionCallback callback, List<String> permissions) {
        List<String> denied = PermissionGrantUtils.getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(permissions, true);
            }
            return;
        }
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty() && callback != null) {
            callback.onGranted(granted, false);
        }
        if (isGone(activity)) {
            return;
        }
        boolean settingsOnly = PermissionGrantUtils.isPermanentDenied(activity, denied);
        for (String permission : denied) {
            if (PermissionGrantUtils.isSpecialPermission(permission)) {
                settingsOnly = true;
                break;
            }
        }
        if (settingsOnly) {
            handler.showDeniedDialog(activity, callback, denied, false);
        } else {
            handler.showRationaleDialog(activity, callback, denied, false);
        }
    }

    /** The names the system shows for the permissions, one a line. */
    private static String getLabels(FragmentActivity activity, List<String> permissions) {
        PackageManager packageManager = activity.getPackageManager();
        List<String> labels = new ArrayList<>();
        for (String permission : permissions) {
            String label;
            try {
                label = String.valueOf(packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager));
            } catch (PackageManager.NameNotFoundException e) {
                label = permission;
            }
            if (!labels.contains(label)) {
                labels.add(label);
            }
        }
        return TextUtils.join("\n", labels);
    }

    private static boolean isGone(FragmentActivity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
