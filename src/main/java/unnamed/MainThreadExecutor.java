package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通过一个 Handler 在主（UI）线程上运行任务，或在共享的工作线程池上运行。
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
     * 投递到主线程；runAtOnce 为真且已在主线程时立即运行。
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
     * 在主线程上调用时立即运行，否则投递到主线程。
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
