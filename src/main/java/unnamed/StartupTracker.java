package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * 统计应用启动耗时：从首次调用该统计器起，到用户登录完成以及 app-start
 * 调用结束分别用了多久。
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

    /** 用户已登录。 */
    public void onUserLoggedIn() {
        loggedInTime = SystemClock.elapsedRealtime();
        Log.d(TAG, "user logged in after " + (loggedInTime - startTime) + " ms");
    }

    /** app-start 调用已结束（无论成功与否）。 */
    public void onAppStartFinished() {
        appStartFinishedTime = SystemClock.elapsedRealtime();
        Log.d(TAG, "app start finished after " + (appStartFinishedTime - startTime) + " ms");
    }
}
