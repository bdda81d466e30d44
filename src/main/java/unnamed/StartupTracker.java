package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times the app's start: how long after the tracker was first asked the user was logged in and the app-start
 * call finished.
 */
public final class StartupTracker {

    private static final String TAG = "StartupTracker";

    private static volatile StartupTracker instance;

    private final long startTime = SystemClock.elapsedRealtime();
    private volatile long loggedInTime;
    private volatile long appStartFinishedTime;

    private StartupTracker() {
    }

    public static StartupTracker getInstance() {
        if (instance == null) {
            synchronized (StartupTracker.class) {
                if (instance == null) {
                    instance = new StartupTracker();
                }
            }
        }
        return instance;
    }

    /** The user is logged in. */
    public void onUserLoggedIn() {
        loggedInTime = SystemClock.elapsedRealtime();
        Log.d(TAG, "user logged in after " + (loggedInTime - startTime) + " ms");
    }

    /** The app-start call finished (well or not). */
    public void onAppStartFinished() {
        appStartFinishedTime = SystemClock.elapsedRealtime();
        Log.d(TAG, "app start finished after " + (appStartFinishedTime - startTime) + " ms");
    }
}
