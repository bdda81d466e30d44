package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * 还能为提交的任务返回 {@link ListenableFuture} 的 {@link ExecutorService}。
 */
public interface ListenableExecutorService extends ExecutorService {

    ListenableFuture<?> submitListenable(Runnable task);

    <T> ListenableFuture<T> submitListenable(Runnable task, T result);

    <T> ListenableFuture<T> submitListenable(Callable<T> task);
}
