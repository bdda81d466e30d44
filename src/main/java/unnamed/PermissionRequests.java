/*
 * Creates a PermissionRequester bound to a fragment or an activity, and checks whether a
 * permission is currently granted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionRequests {
    public static PermissionRequester forFragment(Fragment fragment) {
        return new PermissionRequester(fragment);
    }

    public static PermissionRequester forActivity(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    /**
     * True only when ContextCompat reports PERMISSION_GRANTED; a denied result gives false.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
