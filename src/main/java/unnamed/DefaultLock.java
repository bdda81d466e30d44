package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 基于可重入锁的 {@link Lock}。
 */
public class DefaultLock implements Lock {

    protected final java.util.concurrent.locks.Lock lock = new ReentrantLock();

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public void unlock() {
        lock.unlock();
    }
}
