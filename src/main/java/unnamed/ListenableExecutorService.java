package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * An {@link ExecutorService} that can also hand back a {@link ListenableFuture} for a submitted task.
 */
public interface ListenableExecutorService extends ExecutorService {

    ListenableFuture<?> submitListenable(Runnable task);

    <T> ListenableFuture<T> submitListenable(Runnable task, T result);

    <T> ListenableFuture<T> submitListenable(Callable<T> task);
}
