/*
 * Builds ThreadPoolExecutors whose threads are named from a prefix by NamedThreadFactory.
 * Fixed-size pools queue extra tasks and drop to zero threads after 15 idle seconds. The cached
 * pool grows without limit, hands each task straight to a thread through a SynchronousQueue, and
 * ends idle threads after the same 15 seconds.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    private static final int KEEP_ALIVE_SECONDS = 15;

    public static ThreadPoolExecutor createThreadPool(int size, String threadPrefix) {
        // With an unbounded queue, the pool never grows past size, and execute never rejects a
        // task while the pool is running.
        return createThreadPoolWithQueue(size, new LinkedBlockingQueue<Runnable>(), threadPrefix);
    }

    public static ThreadPoolExecutor createThreadPoolWithQueue(int size, LinkedBlockingQueue<Runnable> queue, String threadPrefix) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                size,
                size,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                queue,
                new NamedThreadFactory(threadPrefix)
        );
        // Without this, core threads would stay alive forever once started, even when idle.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolExecutor createCachedThreadPool(String threadPrefix) {
        return new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(threadPrefix)
        );
    }

    public static class NamedThreadFactory implements ThreadFactory {

        private static final AtomicInteger poolCount = new AtomicInteger(1);

        /**
         * Counter per factory, so thread names are the normalized prefix followed by 1, 2, 3 and
         * so on.
         */
        private final AtomicInteger threadCount = new AtomicInteger(1);

        private final ThreadGroup group;

        private final String namePrefix;

        public NamedThreadFactory(String threadPrefix) {
            group = Thread.currentThread().getThreadGroup();
            namePrefix = TextHelper.normalize(threadPrefix);
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the stack size to the VM.
            Thread thread = new Thread(group, r, namePrefix + threadCount.getAndIncrement(), 0);
            // New threads inherit daemon status and priority from the creating thread. Resetting
            // them makes every pool thread non-daemon at normal priority, whoever creates it.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }
}
