package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The checks {@link PermissionRequest} makes before it asks. The debug checks throw, so a wrong request
 * is found while the app is built; in a release a request that cannot be made is dropped instead.
 */
public class PermissionChecker {

    /** The Android version that brought each of these permissions. */
    private static final Map<String, Integer> INTRODUCED_IN = new HashMap<>();

    /** What asks for the same before that version (nothing when nothing needed asking then). */
    private static final Map<String, List<String>> OLDER_EQUIVALENTS = new HashMap<>();

    static {
        putNewer(Manifest.permission.REQUEST_INSTALL_PACKAGES, Build.VERSION_CODES.O);
        putNewer(Manifest.permission.READ_PHONE_NUMBERS, Build.VERSION_CODES.O,
                Manifest.permission.READ_PHONE_STATE);
        putNewer(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Build.VERSION_CODES.Q,
                Manifest.permission.ACCESS_FINE_LOCATION);
        putNewer(Manifest.permission.ACTIVITY_RECOGNITION, Build.VERSION_CODES.Q);
        putNewer(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Build.VERSION_CODES.R,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        putNewer(Manifest.permission.BLUETOOTH_SCAN, Build.VERSION_CODES.S,
                Manifest.permission.ACCESS_FINE_LOCATION);
        putNewer(Manifest.permission.BLUETOOTH_CONNECT, Build.VERSION_CODES.S);
        putNewer(Manifest.permission.BLUETOOTH_ADVERTISE, Build.VERSION_CODES.S);
        putNewer(Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU);
        putNewer(Manifest.permission.READ_MEDIA_IMAGES, Build.VERSION_CODES.TIRAMISU,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        putNewer(Manifest.permission.READ_MEDIA_VIDEO, Build.VERSION_CODES.TIRAMISU,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        putNewer(Manifest.permission.READ_MEDIA_AUDIO, Build.VERSION_CODES.TIRAMISU,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void putNewer(String permission, int sdk, String... olderEquivalents) {
        INTRODUCED_IN.put(permission, sdk);
        OLDER_EQUIVALENTS.put(permission, Arrays.asList(olderEquivalents));
    }

    /**
     * A request needs a FragmentActivity that is still alive.
     */
    public static boolean checkActivityStatus(FragmentActivity activity, boolean debug) {
        if (activity == null) {
            if (debug) {
                throw new IllegalArgumentException("The context of a permission request must be a FragmentActivity");
            }
            return false;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (debug) {
                throw new IllegalStateException("The activity of a permission request is finishing or destroyed");
            }
            return false;
        }
        return true;
    }

    /**
     * A request needs at least one permission.
     */
    public static boolean checkPermissionArgument(List<String> permissions, boolean debug) {
        if (permissions == null || permissions.isEmpty()) {
            if (debug) {
                throw new IllegalArgumentException("A permission request needs at least one permission");
            }
            return false;
        }
        return true;
    }

    /**
     * In check mode every permission must be one Android declares (or one a later Android brings).
     */
    public static void checkPermissionConfig(Context context, List<String> permissions, boolean checkMode) {
        if (!checkMode) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        for (String permission : permissions) {
            if (INTRODUCED_IN.containsKey(permission)) {
                continue;
            }
            try {
                packageManager.getPermissionInfo(permission, 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalArgumentException("Unknown permission: " + permission);
            }
        }
    }

    /**
     * Every permission is named, and named once.
     */
    public static void checkPermissionList(List<String> permissions) {
        Set<String> seen = new HashSet<>();
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("A permission request holds an empty permission name");
            }
            if (!seen.add(permission)) {
                throw new IllegalArgumentException("A permission request holds " + permission + " twice");
            }
        }
    }

    /**
     * The app cannot be granted a permission newer than the Android version it targets.
     */
    public static void checkTargetPermissions(Context context, List<String> permissions) {
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        for (String permission : permissions) {
            Integer sdk = INTRODUCED_IN.get(permission);
            if (sdk != null && targetSdk < sdk) {
                throw new IllegalStateException(permission + " needs a targetSdkVersion of " + sdk
                        + " or more, the app targets " + targetSdk);
            }
        }
    }

    /**
     * Puts, in place of each permission this Android does not have yet, what asks for the same here,
     * and drops repeats.
     */
    public static void optimizePermissions(List<String> permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            Integer sdk = INTRODUCED_IN.get(permission);
            List<String> replacement = sdk != null && Build.VERSION.SDK_INT < sdk
                    ? OLDER_EQUIVALENTS.get(permission) : Collections.singletonList(permission);
            for (String name : replacement) {
                if (!result.contains(name)) {
                    result.add(name);
                }
            }
        }
        permissions.clear();
        permissions.addAll(result);
    }

    /**
     * Every permission must be declared in the app's manifest, or Android never grants it.
     */
    public static void checkManifestPermissions(Context context, List<String> permissions) {
        String[] requested;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        List<String> declared = requested == null ? Collections.<String>emptyList() : Arrays.asList(requested);
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                throw new IllegalStateException(permission + " is not declared in the manifest");
            }
        }
    }
}
