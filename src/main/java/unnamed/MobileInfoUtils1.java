package unnamed;

import android.content.Context;

/**
 * The user's group flag that the login config gives, kept in the app's preferences.
 */
public final class MobileInfoUtils1 {

    private static final String PREFS_NAME = "mobile_info";
    private static final String KEY_GROUP = "is_group";

    private MobileInfoUtils1() {
    }

    /** Stores whether the user is in the group. */
    public static void saveGroupFlag(Context context, boolean isGroup) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_GROUP, isGroup).apply();
    }

    /** Whether the stored group flag is set. */
    public static boolean isFlagEnabled(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_GROUP, false);
    }
}
