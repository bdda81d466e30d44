package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

/**
 * 按 id 定时执行任务：每次触发后间隔翻倍，直到最大间隔
 */
public class TaskScheduler {

    /**
     * 任务触发回调
     */
    public interface Callback {
        /**
         * @param id 任务id
         */
        void onTrigger(int id);
    }

    private final Handler handler;
    private final SparseArray<Runnable> tasks = new SparseArray<>();

    public TaskScheduler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * 安排任务
     *
     * @param id            任务id，同 id 的旧任务会被取消
     * @param intervalMs    首次触发的间隔
     * @param maxIntervalMs 间隔翻倍的上限
     * @param repeat        是否重复
     * @param callback      触发回调
     */
    public synchronized void schedule(final int id, final int intervalMs, final int maxIntervalMs,
                                      final boolean repeat, final Callback callback) {
        cancel(id);
        Runnable task = new Runnable() {
            private long delay = intervalMs;

            @Override
            public void run() {
                callback.onTrigger(id);
                synchronized (TaskScheduler.this) {
                    if (!repeat || tasks.get(id) != this) {
                        if (tasks.get(id) == this) {
                            tasks.remove(id);
                        }
                        return;
                    }
                    delay = Math.min(delay * 2, Math.max(maxIntervalMs, intervalMs));
                    handler.postDelayed(this, delay);
                }
            }
        };
        tasks.put(id, task);
        handler.postDelayed(task, intervalMs);
    }

    /**
     * 取消任务
     */
    public synchronized void cancel(int id) {
        Runnable task = tasks.get(id);
        if (task != null) {
            handler.removeCallbacks(task);
            tasks.remove(id);
        }
    }
}
