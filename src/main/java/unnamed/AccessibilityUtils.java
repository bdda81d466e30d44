package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.blankj.utilcode.util.Utils;

/**
 * Whether the app's accessibility service ({@link PermissionFixService}) is on.
 */
public class AccessibilityUtils {

    /**
     * True when the user has turned the app's accessibility service on in the system settings.
     */
    public static boolean isServiceEnabled(Context context) {
        if (context == null) {
            return false;
        }
        int enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        if (enabled != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        ComponentName ours = new ComponentName(context.getPackageName(), PermissionFixService.class.getName());
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(services);
        while (splitter.hasNext()) {
            ComponentName name = ComponentName.unflattenFromString(splitter.next());
            if (ours.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        return isServiceEnabled(context);
    }

    /**
     * True when the system gives the app no accessibility at all (no manager, or accessibility off).
     */
    public static boolean isBlocked() {
        Context context = Utils.getApp();
        AccessibilityManager manager = context == null ? null
                : (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager == null || !manager.isEnabled();
    }
}
