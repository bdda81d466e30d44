package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * A {@link Lock} whose waiting can be cancelled: while it waits for the lock it runs {@code checkCancelled} every
 * 50 ms (which throws to give up), and an interrupt while waiting goes to {@code interruptedExceptionHandler}.
 */
public class CallbackLock extends DefaultLock {

    private final Runnable checkCancelled;
    private final Callback2<? super InterruptedException, Unit> interruptedExceptionHandler;

    public CallbackLock(Runnable checkCancelled,
                        Callback2<? super InterruptedException, Unit> interruptedExceptionHandler) {
        this.checkCancelled = checkCancelled;
        this.interruptedExceptionHandler = interruptedExceptionHandler;
    }

    @Override
    public void lock() {
        try {
            while (!lock.tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run();
            }
        } catch (InterruptedException e) {
            interruptedExceptionHandler.invoke(e);
        }
    }
}
