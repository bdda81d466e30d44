package unnamed;

import android.util.Log;

/**
 * Logs the player state machine: which state handled what.
 */
public final class StateLog {

    private static final String TAG = "PlayerState";

    private StateLog() {
    }

    public static void log(String state, String msg) {
        Log.d(TAG, state + ": " + msg);
    }
}
