package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 运行任务的线程池：{@link Companion#create()} 创建拥有自己线程的线程池，
 * {@link Companion#createFrom(Pool)} 创建在另一个线程池的线程上运行任务的线程池。
 */
public final class Pools {

    public static final Companion Companion = new Companion();

    private Pools() {
    }

    public static final class Pool implements Executor {

        private final Executor executor;

        Pool(Executor executor) {
            this.executor = executor;
        }

        @Override
        public void execute(Runnable command) {
            executor.execute(command);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Pool create() {
            ExecutorService executor = Executors.newCachedThreadPool();
            return new Pool(executor);
        }

        public Pool createFrom(Pool parent) {
            return new Pool(parent);
        }
    }
}
