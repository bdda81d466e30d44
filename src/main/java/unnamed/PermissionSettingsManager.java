package unnamed;

import android.content.Context;

/**
 * Answers for the permission settings of the last loaded repair task ({@link PermissionRequestCache}).
 */
public class PermissionSettingsManager {

    /** Set to leave the permission repair out, as if no permission needed it. */
    public static boolean skipPermissionCheck = false;

    private static PermissionSettingsManager instance;

    /**
     * The answers come from the cache of the last loaded task, so the context is not needed.
     */
    public static synchronized PermissionSettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionSettingsManager();
        }
        return instance;
    }

    /**
     * Whether every permission of the last loaded repair task is on; true when none was loaded.
     */
    public boolean isAllGranted() {
        PermissionRequestCache cache = PermissionRequestCache.getLatest();
        return cache == null || cache.isAllGranted();
    }
}
