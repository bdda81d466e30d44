package unnamed;

import android.content.Context;

/**
 * 创建定时任务调度器（每个调度器有自己的后台线程）
 */
public final class TaskSchedulerFactory {

    private static volatile TaskSchedulerFactory instance;

    private TaskSchedulerFactory() {
    }

    public static TaskSchedulerFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (TaskSchedulerFactory.class) {
                if (instance == null) {
                    instance = new TaskSchedulerFactory();
                }
            }
        }
        return instance;
    }

    /**
     * @param name 调度线程的名字
     */
    public TaskScheduler create(String name) {
        return new TaskScheduler(name);
    }
}
