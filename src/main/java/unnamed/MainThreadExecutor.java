package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main (UI) thread through one Handler, or on a shared pool of worker threads.
 */
public class MainThreadExecutor {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void postToUiThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    /**
     * Posts to the main thread; with runAtOnce, runs at once when already on it.
     */
    public static void postToUiThread(Runnable runnable, boolean runAtOnce) {
        if (runAtOnce && isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runInUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runInUiThread(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        runInUiThread(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    public static void runInWorkThread(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        WORKERS.execute(runnable);
    }
}
