package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pools of threads that run tasks: {@link Companion#create()} makes a pool with threads of its own,
 * {@link Companion#createFrom(Pool)} one that runs its tasks on another pool's threads.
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
