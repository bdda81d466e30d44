/*
 * Single-consumer work queue: offer appends non-null items under the queue's lock, wakes the
 * worker, and starts a ConsumerThread whenever none is running. The thread clears consumerThread
 * when it has been idle past timeoutMillis, so a later offer starts a fresh one.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 生产-消费模型-线程内部维护自身的队列数据
 *
 */

public final class ConsumerQueue<E> {
    /**
     * Idle wait of 17,000 ms before the consumer thread gives up and exits.
     */
    public int timeoutMillis = 17 * 1000;
    public boolean firstRun = true;
    public Thread consumerThread = null;
    public final Consumer2<E> consumer;
    public final Queue<E> queue = new LinkedList<E>();

    public ConsumerQueue(Builder<E> builder, byte unused) {
        this(builder);
    }

    private ConsumerQueue(Builder<E> builder) {
        consumer = builder.consumer;
    }

    public static final class Builder<E> {
        public Consumer2<E> consumer = null;
    }


    public final void offer(E e) {
        if (e != null) {
            synchronized (queue) {
                queue.offer(e);
                if (consumerThread == null) {
                    consumerThread = new ConsumerThread<E>(this);
                    consumerThread.start();
                }
                queue.notify();
            }
        }
    }

    public interface Consumer2<E> {
        void accept(E e);
    }
}
