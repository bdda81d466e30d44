/*
 * Lock whose lock and unlock do nothing, shared as the single INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NoOpLock implements Lock {

    @NotNull
    public static final NoOpLock INSTANCE = new NoOpLock();

    private NoOpLock() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
