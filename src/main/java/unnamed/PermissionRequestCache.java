package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission codes of the last loaded repair task, kept so the permission settings can ask whether
 * they are all on.
 */
public class PermissionRequestCache {

    private static PermissionRequestCache latest;

    private final Context context;
    private final List<Integer> types = new ArrayList<>();

    public PermissionRequestCache(Context context, AccessibilityTaskState task) {
        this.context = context.getApplicationContext();
        if (task != null && task.items != null) {
            for (GuideInfo info : task.items) {
                types.add(info.getType());
            }
        }
        latest = this;
    }

    public static PermissionRequestCache getLatest() {
        return latest;
    }

    public boolean isAllGranted() {
        for (int type : types) {
            if (PermissionHelper.getPermissionStatus(context, type, PermissionHelper.DENIED) != PermissionHelper.GRANTED) {
                return false;
            }
        }
        return true;
    }
}
