/*
 * Drains the owner's queue one item at a time and hands each item to the owner's consumer outside
 * the lock, so producers are not blocked while items are handled. The first thread for a queue
 * sleeps 3 seconds before it reads. After that, an interrupt, or a queue still empty after a
 * timeoutMillis wait, makes it clear owner.consumerThread and end.
 */
package unnamed;

public final class ConsumerThread<E> extends Thread {
    private final ConsumerQueue<E> owner;

    public ConsumerThread(ConsumerQueue<E> owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        InfocLog.debug("创建消费队列线程");
        if (owner.firstRun) {
            owner.firstRun = false;
            try {
                sleep(3 * 1000);
            } catch (InterruptedException ignored) {
               ignored.printStackTrace();
            }
        }

        while (true) {
            E e = null;
            synchronized (owner.queue) {
                if (owner.queue.isEmpty()) {
                    try {
                        owner.queue.wait(owner.timeoutMillis);
                        if (owner.queue.isEmpty()) {
                            // Clearing the reference while still holding the queue lock means the
                            // next offer sees null and starts a new thread instead of notifying
                            // this finished one.
                            owner.consumerThread = null;
                            break;
                        }
                    } catch (InterruptedException ignored) {
                        owner.consumerThread = null;
                        break;
                    }
                }

                e = owner.queue.poll();
            }

            if (owner.consumer != null) {
                owner.consumer.accept(e);
            }
        }
    }
}
