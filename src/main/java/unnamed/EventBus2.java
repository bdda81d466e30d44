package unnamed;

import com.google.common.base.Preconditions;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 事件总线中供其订阅者（{@link EventBus3}）使用的部分：其事件运行所在的执行器以及
 * 其抛出异常的处理器。
 */
public class EventBus2 {

    private static final Logger logger = Logger.getLogger(EventBus2.class.getName());

    private final String identifier;
    private final Executor executor;
    private final EventBusHandler exceptionHandler;

    public EventBus2(String identifier, Executor executor, EventBusHandler exceptionHandler) {
        this.identifier = Preconditions.checkNotNull(identifier);
        this.executor = Preconditions.checkNotNull(executor);
        this.exceptionHandler = Preconditions.checkNotNull(exceptionHandler);
    }

    /** 此总线的名字 */
    public final String identifier() {
        return identifier;
    }

    /** 订阅者方法运行所在的执行器 */
    public final Executor executor() {
        return executor;
    }

    /** 把订阅者的异常交给此总线的处理器；处理器再抛出的异常会被记录 */
    public void handleSubscriberException(Throwable e, ReflectiveCall context) {
        Preconditions.checkNotNull(e);
        Preconditions.checkNotNull(context);
        try {
            exceptionHandler.handleException(e, context);
        } catch (Throwable e2) {
            logger.log(Level.SEVERE,
                    String.format("Exception %s thrown while handling exception: %s", e2, e), e2);
        }
    }
}
