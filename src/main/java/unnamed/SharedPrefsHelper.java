package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The flags the permission checks fall back on (e.g. "cm_permission_auto_start", "write_system_setting",
 * "permission_read_notify") where the system cannot tell a permission's state.
 */
public class SharedPrefsHelper {

    private static final String PREFS_NAME = "permission_state_flags";

    private static SharedPrefsHelper instance;

    private SharedPreferences preferences;

    private SharedPrefsHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsHelper(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Reads the flags from their file again, so a value another process wrote is seen.
     */
    @SuppressWarnings("deprecation")
    public void refresh(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }
}
