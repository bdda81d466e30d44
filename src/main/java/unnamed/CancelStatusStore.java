package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Storage of the account cancellation status
 */
public final class CancelStatusStore {

    private static final String PREFS_NAME = "scenead_cancel_status";

    private static volatile CancelStatusStore instance;

    private final SharedPreferences preferences;

    private CancelStatusStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static CancelStatusStore getInstance(Context context) {
        if (instance == null) {
            synchronized (CancelStatusStore.class) {
                if (instance == null) {
                    instance = new CancelStatusStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * @param cancelAccount cancellation applied for
     * @param canCancel     cancellation can still be withdrawn
     * @param applyTime     time of the application
     */
    public void save(boolean cancelAccount, boolean canCancel, long applyTime) {
        preferences.edit()
                .putBoolean("cancel_account", cancelAccount)
                .putBoolean("can_cancel", canCancel)
                .putLong("apply_time", applyTime)
                .apply();
    }
}
