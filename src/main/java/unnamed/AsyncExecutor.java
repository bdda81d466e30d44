package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * execute / run：在后台线程执行；runDelayed：延迟后在后台线程执行；post / postDelayed：在主线程执行
 */
public final class AsyncExecutor {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncExecutor() {
    }

    public static void execute(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    public static void run(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(() -> WORKERS.execute(runnable), delayMillis);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
