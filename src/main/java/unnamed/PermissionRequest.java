/*
 * Offers static entry points and a small builder for runtime permission requests. with(...) makes
 * an instance that holds a context, permission(...) calls add names to a list, and request(...)
 * validates that list. It then either reports at once that all are granted or passes the list to
 * the shared PermissionDialogHandler. Static helpers delegate grant checks to PermissionGrantUtils
 * and open a permission screen built by PermissionIntentFactory. Debug mode, check mode and the
 * handler are process-wide statics shared by every request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequest {
    /**
     * Used by the Activity and Fragment launchers in startActivityForResult, so callers can match
     * the result in onActivityResult; the plain Context path below starts without a result.
     */
    public static final int REQUEST_CODE = 1025;

    /**
     * Filled with a default handler by getPermissionHandler unless setPermissionHandler supplied
     * one first.
     */
    private static PermissionDialogHandler permissionHandler = null;

    /**
     * Null until set or first read; isDebugMode then caches the manifest value here.
     */
    private static Boolean debugMode = null;

    private static boolean checkMode = false;

    private final Context context;

    /**
     * Null until the first permission(...) call; request passes it as it is to the argument check.
     */
    private List<String> permissions;

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static void startPermissionActivity(Fragment fragment) {
        // Forwards a null list to the intent factory.
        startPermissionActivity(fragment, (List<String>) null);
    }

    public static void startPermissionActivity(Fragment fragment, String str) {
        startPermissionActivity(fragment, PermissionGrantUtils.asArrayList(new String[]{str}));
    }

    public static void startPermissionActivity(Fragment fragment, List<String> list) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment not attached to an activity returns null here, and the call then does
        // nothing.
        if (activity == null) {
            return;
        }
        fragment.startActivityForResult(PermissionIntentFactory.getPermissionIntent(activity, list), REQUEST_CODE);
    }

    public static void startPermissionActivity(Fragment fragment, String[] strArr) {
        startPermissionActivity(fragment, PermissionGrantUtils.asArrayList(strArr));
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public static PermissionRequest with(Fragment fragment) {
        // getActivity is null for a detached fragment; request then returns early at its null
        // context check.
        return with(fragment.getActivity());
    }

    public static List<String> getDenied(Context context, List<String> list) {
        return PermissionGrantUtils.getDeniedPermissions(context, list);
    }

    public static List<String> getDenied(Context context, String[] strArr) {
        return getDenied(context, PermissionGrantUtils.asArrayList(strArr));
    }

    public static PermissionDialogHandler getPermissionHandler() {
        if (permissionHandler == null) {
            // The default forwards each of the three operations to PermissionInterceptorDefaults,
            // passing itself as the handler argument.
            permissionHandler = new PermissionDialogHandler() {
                @Override
                public void showRationaleDialog(FragmentActivity fragmentActivity, PermissionCallback permissionCallback, List<String> list, boolean z) {
                    PermissionInterceptorDefaults.showRationaleDialog(this, fragmentActivity, permissionCallback, list, z);
                }

                @Override
                public void showDeniedDialog(FragmentActivity fragmentActivity, PermissionCallback permissionCallback, List<String> list, boolean z) {
                    PermissionInterceptorDefaults.showDeniedDialog(this, fragmentActivity, permissionCallback, list, z);
                }

                @Override
                public void requestPermissions(FragmentActivity fragmentActivity, PermissionCallback permissionCallback, List<String> list) {
                    PermissionInterceptorDefaults.requestPermissions(this, fragmentActivity, permissionCallback, list);
                }
            };
        }
        return permissionHandler;
    }

    // Debug mode follows the app's debuggable flag unless set explicitly
    private static boolean isDebugMode(Context context) {
        if (debugMode == null) {
            boolean z = false;
            // Bit value 2 is ApplicationInfo.FLAG_DEBUGGABLE; once cached, later calls ignore the
            // context and only setDebugMode changes the result.
            if ((context.getApplicationInfo().flags & 2) != 0) {
                z = true;
            }
            debugMode = Boolean.valueOf(z);
        }
        return debugMode.booleanValue();
    }

    public static boolean isGranted(Context context, String str) {
        return PermissionGrantUtils.isGranted(context, str);
    }

    public static boolean isGranted(Context context, List<String> list) {
        return PermissionGrantUtils.isGranted(context, list);
    }

    public static boolean isGranted(Context context, String[] strArr) {
        return isGranted(context, PermissionGrantUtils.asArrayList(strArr));
    }

    public static boolean isPermanentDenied(Activity activity, String str) {
        return PermissionGrantUtils.isPermanentDenied(activity, str);
    }

    public static boolean isPermanentDenied(Activity activity, List<String> list) {
        return PermissionGrantUtils.isPermanentDenied(activity, list);
    }

    public static boolean isPermanentDenied(Activity activity, String[] strArr) {
        return isPermanentDenied(activity, PermissionGrantUtils.asArrayList(strArr));
    }

    private static boolean isCheckMode() {
        return checkMode;
    }

    public static boolean isSpecial(String str) {
        return PermissionGrantUtils.isSpecialPermission(str);
    }

    public static void setDebugMode(boolean z) {
        // Replaces the cached value, including one already taken from the manifest flag.
        debugMode = Boolean.valueOf(z);
    }

    public static void setPermissionHandler(PermissionDialogHandler permissionDialogHandler) {
        permissionHandler = permissionDialogHandler;
    }

    public static void setCheckMode(boolean z) {
        // Read only by request, and only in debug mode, where it is passed to
        // checkPermissionConfig.
        checkMode = z;
    }

    public static void startPermissionActivity(Activity activity, String str) {
        startPermissionActivity(activity, PermissionGrantUtils.asArrayList(new String[]{str}));
    }

    public static void startPermissionActivity(Activity activity, List<String> list) {
        activity.startActivityForResult(PermissionIntentFactory.getPermissionIntent(activity, list), REQUEST_CODE);
    }

    public static void startPermissionActivity(Activity activity, String[] strArr) {
        startPermissionActivity(activity, PermissionGrantUtils.asArrayList(strArr));
    }

    public static void startPermissionActivity(Context context) {
        startPermissionActivity(context, (List<String>) null);
    }

    public static void startPermissionActivity(Context context, String str) {
        startPermissionActivity(context, PermissionGrantUtils.asArrayList(new String[]{str}));
    }

    public static void startPermissionActivity(Context context, List<String> list) {
        // If the context leads to a FragmentActivity, the request is launched for a result with
        // REQUEST_CODE from it.
        FragmentActivity fragmentActivity = PermissionGrantUtils.findFragmentActivity(context);
        if (fragmentActivity != null) {
            startPermissionActivity((Activity) fragmentActivity, list);
            return;
        }
        Intent intent = PermissionIntentFactory.getPermissionIntent(context, list);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is
        // called from a context that is not an activity.
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Context context, String[] strArr) {
        startPermissionActivity(context, PermissionGrantUtils.asArrayList(strArr));
    }

    public PermissionRequest permission(String str) {
        if (this.permissions == null) {
            // Starts with capacity one; later adds grow it as usual.
            this.permissions = new ArrayList<>(1);
        }
        this.permissions.add(str);
        return this;
    }

    public PermissionRequest permission(List<String> list) {
        List<String> list2 = this.permissions;
        if (list2 == null) {
            // The first list is copied, so later additions don't change the caller's list; later
            // lists are appended, and duplicates are kept as given.
            this.permissions = new ArrayList<>(list);
        } else {
            list2.addAll(list);
        }
        return this;
    }

    public PermissionRequest permission(String[] strArr) {
        return permission(PermissionGrantUtils.asArrayList(strArr));
    }

    public void request(PermissionCallback permissionCallback) {
        Context context = this.context;
        // A null context, such as from with(Fragment) on a detached fragment, ends the request
        // with no callback.
        if (context == null) {
            return;
        }
        boolean debug = isDebugMode(context);
        FragmentActivity fragmentActivity = PermissionGrantUtils.findFragmentActivity(this.context);
        // Either check failing ends the request without calling the callback.
        if (!PermissionChecker.checkActivityStatus(fragmentActivity, debug) || !PermissionChecker.checkPermissionArgument(this.permissions, debug)) {
            return;
        }
        // The config, list and target checks run only in debug mode.
        if (debug) {
            PermissionChecker.checkPermissionConfig(this.context, this.permissions, isCheckMode());
            PermissionChecker.checkPermissionList(this.permissions);
            PermissionChecker.checkTargetPermissions(this.context, this.permissions);
        }
        // Called on the stored list in every mode, before the grant check, so the list the
        // callback or handler receives is the one left after this call.
        PermissionChecker.optimizePermissions(this.permissions);
        if (debug) {
            PermissionChecker.checkManifestPermissions(this.context, this.permissions);
        }
        // When everything is already granted, onGranted runs synchronously with true and the
        // handler is never shown; a null callback simply ends the call.
        if (PermissionGrantUtils.isGranted(this.context, this.permissions)) {
            if (permissionCallback != null) {
                permissionCallback.onGranted(this.permissions, true);
                return;
            }
            return;
        }
        // Otherwise the current handler, default or custom, takes over with the activity found
        // earlier.
        getPermissionHandler().requestPermissions(fragmentActivity, permissionCallback, this.permissions);
    }
}
