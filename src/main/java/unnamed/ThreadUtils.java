/*
 * Static helpers for running work on the main thread, on one lazily started background
 * HandlerThread, or on a shared thread pool. Each handler and the pool are created on first use
 * and then kept. Null runnables are ignored by every public scheduling and cancel method.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {

   private static ThreadPoolExecutor threadPool;
   private static Handler mainHandler;
   private static Handler workerHandler;
   private static HandlerThread workerThread;

   private static ThreadPoolExecutor getThreadPool() {
      if (threadPool == null) {
         synchronized (ThreadUtils.class) {
            if (threadPool == null) {
               // Five core threads; because the queue is unbounded, extra tasks wait in it, so the
               // pool stays at five threads and the 128 maximum and 30 second keep-alive do not
               // come into play.
               threadPool = new ThreadPoolExecutor(
                  5, 128, 30, TimeUnit.SECONDS,
                  new LinkedBlockingQueue<Runnable>(),
                  new ThreadFactory() {

                     private final AtomicInteger threadIndex = new AtomicInteger(1);

                     @Override
                     public Thread newThread(Runnable r) {
                        // Threads are named with a decoded prefix followed by a counter starting
                        // at 1.
                        return new Thread(r, StringDecoder.decode("") + threadIndex.getAndIncrement());
                     }
                  }
               );
            }
         }
      }
      return threadPool;
   }

   private static synchronized Handler getMainHandler() {
      if (mainHandler == null) {
         mainHandler = new Handler(Looper.getMainLooper());
      }
      return mainHandler;
   }

   private static synchronized Handler getWorkerHandler() {
      if (workerHandler == null) {
         // The thread has to be started before getLooper is called, since getLooper returns null
         // for a thread that is not alive.
         workerThread = new HandlerThread(StringDecoder.decode(""));
         workerThread.start();
         workerHandler = new Handler(workerThread.getLooper());
      }
      return workerHandler;
   }

   public static boolean isMainThread() {
      // Compares loopers, so it is true only on the main thread; a thread with no looper yields
      // null and compares false.
      return Looper.getMainLooper() == Looper.myLooper();
   }

   /**
    * 取消调度在主线程的Runnable
    * @param runnable Runnable
    */
   public static void cancelMain(Runnable runnable) {
      if (runnable == null) {
         return;
      }
      // Removes only pending posts of this exact runnable instance; a run already under way is not
      // stopped.
      getMainHandler().removeCallbacks(runnable);
   }

   /**
    * 取消调度在工作线程中的Runnable
    * @param runnable Runnable
    */
   public static synchronized void cancelWorker(Runnable runnable) {
      if (runnable == null) {
         return;
      }
      getWorkerHandler().removeCallbacks(runnable);
   }

   public static void runOnUiThread(Runnable runnable) {
      if (runnable == null) {
         return;
      }
      // Runs synchronously when already on the main thread and otherwise queues it, so callers
      // cannot rely on it having run when this returns.
      if (isMainThread()) {
         runnable.run();
      } else {
         getMainHandler().post(runnable);
      }
   }

   public static void postToMainDelayed(Runnable runnable, long delay) {
      if (runnable == null) {
         return;
      }
      getMainHandler().postDelayed(runnable, delay);
   }

   public static void executeInPool(Runnable runnable) {
      if (runnable == null) {
         return;
      }
      getThreadPool().execute(runnable);
   }

   public static void runOnWorker(Runnable runnable) {
      if (runnable == null) {
         return;
      }
      // Any non-main thread, not only the worker, runs the task inline; only calls made on the
      // main thread are queued to the worker.
      if (isMainThread()) {
         getWorkerHandler().post(runnable);
      } else {
         runnable.run();
      }
   }

   public static void postToWorkerDelayed(Runnable runnable, long delay) {
      if (runnable == null) {
         return;
      }
      // Always queues, even when called from the worker thread, unlike runOnWorker.
      getWorkerHandler().postDelayed(runnable, delay);
   }
}
