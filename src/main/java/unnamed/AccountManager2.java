package unnamed;

import android.content.Context;

/**
 * The games account kept on the device.
 */
public class AccountManager2 {
    private static final String PREFS_NAME = "cmgame_account";

    /**
     * Forgets the games account (sign-out).
     */
    public static void clear() {
        CmGameCore.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
