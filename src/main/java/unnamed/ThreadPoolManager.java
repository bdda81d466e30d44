/*
 * Lazily creates one process-wide manager. That manager lazily creates one ThreadPoolHolder sized
 * from the CPU core count, and the holder builds its ThreadPoolExecutor on the first execute. Each
 * lazy step checks for null and then rechecks under a lock, so concurrent callers share a single
 * instance. The pool queues up to 128 tasks and drops the oldest queued task when it is saturated.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

	/**
	 * Zero-length array used only as the monitor for creating executorHolder.
	 */
	private final Byte[] lock = new Byte[0];
	private volatile ThreadPoolHolder executorHolder;
	private static volatile ThreadPoolManager instance;

	/**
	 * Shared by every pool. It names threads with a StringDecoder prefix followed by a counter
	 * that starts at 1.
	 */
	private static final ThreadFactory threadFactory = new ThreadFactory() {
		private final AtomicInteger threadCounter = new AtomicInteger(1);

		@Override
		public Thread newThread(@NonNull Runnable r) {
			return new Thread(r, StringDecoder.decode("") + threadCounter.getAndIncrement());
		}
	};

	public static ThreadFactory getThreadFactory() {
		return threadFactory;
	}

	public static ThreadPoolManager getInstance() {
		if (instance == null) {
			synchronized (ThreadPoolManager.class) {
				if (instance == null) {
					instance = new ThreadPoolManager();
				}
			}

		}
		return instance;
	}

	public ThreadPoolHolder getExecutor() {
		if (executorHolder == null) {
			synchronized (lock) {
				if (executorHolder == null) {
					int processorsCount = Machine.getNumberOfCPUCores();
					// With 4 cores this gives 5 core threads, at most 9 threads, and a 30 second
					// keep-alive for threads above the core count.
					executorHolder = new ThreadPoolHolder(processorsCount + 1, processorsCount * 2 + 1, 30_000L);
				}
			}
		}
		return executorHolder;
	}

	private ThreadPoolManager() {

	}

	public static class ThreadPoolHolder {
		private volatile ThreadPoolExecutor executor;
		private int corePoolSize;
		private int maxPoolSize;
		private long keepAliveMillis;

		public ThreadPoolHolder(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
			this.corePoolSize = corePoolSize;
			this.maxPoolSize = maxPoolSize;
			this.keepAliveMillis = keepAliveMillis;
		}

		public synchronized void removeTask(Runnable task) {
			// Does nothing when there is no executor yet or it has shut down.
			// ThreadPoolExecutor.remove only affects tasks that are still queued.
			if (task != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
				executor.remove(task);
			}
		}

		public synchronized void execute(Runnable command) {
			if (executor == null) {
				// Threads above corePoolSize start only when the 128-slot queue is full. Once
				// maxPoolSize is reached as well, DiscardOldestPolicy drops the longest-waiting
				// task to admit the new one.
				executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS,
						new LinkedBlockingQueue<Runnable>(128), getThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
			}
			executor.execute(command);
		}
	}

}
