/*
 * Holds a value that only the thread which built the holder may read; getValue on any other thread
 * throws IllegalStateException, so callers should test isOwnerThread first.
 */
package unnamed;

public class ThreadBoundHolder<T> {

    // 返回值
    private final T value;

    // 当前线程
    private final Thread ownerThread;

    public ThreadBoundHolder(T obj) {
        this.value = obj;
        this.ownerThread = Thread.currentThread();
    }


    /**
     * 仅当一一对应的线程获取才可以获取到对应的值
     */
    public T getValue() {
        if (!isOwnerThread()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return value;
    }

    public boolean isOwnerThread() {
        return ownerThread == Thread.currentThread();
    }
}
