/*
 * Lock and unlock contract plus a shared factory. createTask returns a CallbackLock only when both
 * the Runnable and the interrupt handler are non-null, and otherwise returns a plain DefaultLock.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Lock {

    void lock();

    void unlock();

    @NotNull
    final public static LockFactory factory = LockFactory.instance;

    public final static class LockFactory {
        private LockFactory () {}

        public static final LockFactory instance;

        @NotNull
        public final DefaultLock createTask(@Nullable Runnable r, @Nullable kotlin.jvm.functions.Function1<? super InterruptedException, kotlin.Unit> e) {
            return (r != null) && e != null
                    ? new CallbackLock(r, e)
                    : new DefaultLock();
        }

        static {
            instance = new LockFactory();
        }
    }

}
