package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A {@link Lock} over a reentrant lock.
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
