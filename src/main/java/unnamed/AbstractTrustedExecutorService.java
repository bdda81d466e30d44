/*
 * Adapts the JDK AbstractExecutorService so that every submit variant returns a Guava
 * ListenableFuture. newTaskFor wraps each task in a ListenableFutureTask, the inherited submit
 * builds and runs that task through execute, and submitListenable casts the result back. The plain
 * submit methods delegate to submitListenable, so both entry points share one path. Subclasses
 * supply execute and the lifecycle methods.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;

@Beta
@GwtIncompatible
@CanIgnoreReturnValue
public abstract class AbstractTrustedExecutorService extends AbstractExecutorService implements ListenableExecutorService {

    /**
     * Final so subclasses cannot return another task type; the casts in submitListenable depend on
     * this.
     */
    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return ListenableFutureTask.create(runnable, value);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return submitListenable(task);
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return ListenableFutureTask.create(callable);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return submitListenable(task, result);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return submitListenable(task);
    }

    /**
     * The cast holds because super.submit builds its task through the final newTaskFor.
     */
    @Override
    public ListenableFuture<?> submitListenable(Runnable task) {
        return (ListenableFuture<?>) super.submit(task);
    }

    @Override
    public <T> ListenableFuture<T> submitListenable(Runnable task, T result) {
        return (ListenableFuture<T>) super.submit(task, result);
    }

    @Override
    public <T> ListenableFuture<T> submitListenable(Callable<T> task) {
        return (ListenableFuture<T>) super.submit(task);
    }
}
