package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 等待可取消的 {@link Lock}：等锁期间每 50 ms 运行一次 {@code checkCancelled}
 * （它抛出异常即放弃），等待中的中断交给 {@code interruptedExceptionHandler}。
 */
public class CallbackLock extends DefaultLock {

    private final Runnable checkCancelled;
    private final Function1<? super InterruptedException, Unit> interruptedExceptionHandler;

    public CallbackLock(Runnable checkCancelled,
                        Function1<? super InterruptedException, Unit> interruptedExceptionHandler) {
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
