package unnamed;

import android.util.Log;

/**
 * Log of the screen-adapting layout (see {@link AutoLayoutHelper}); quiet unless {@link #debug} is on.
 */
public final class AutoLayoutLog {

    private static final String TAG = "AutoLayout";

    public static boolean debug = false;

    private AutoLayoutLog() {
    }

    public static void log(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }
}
