package unnamed;

import com.google.common.base.Preconditions;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 带名字的事件总线，包括其订阅者运行所在的执行器、把事件交给订阅者的分发器以及
 * 订阅者异常的处理器。
 */
public class BaseEventBus {

    private static final Logger logger = Logger.getLogger(BaseEventBus.class.getName());

    // 供其订阅者（Subscriber）使用的部分：其事件运行所在的执行器以及其抛出异常的处理器
    private final String identifier;
    private final Executor executor;
    private final EventBusHandler exceptionHandler;

    private final Dispatcher dispatcher;

    public BaseEventBus(String identifier, Executor executor, Dispatcher dispatcher, EventBusHandler exceptionHandler) {
        this.identifier = Preconditions.checkNotNull(identifier);
        this.executor = Preconditions.checkNotNull(executor);
        this.exceptionHandler = Preconditions.checkNotNull(exceptionHandler);
        this.dispatcher = Preconditions.checkNotNull(dispatcher);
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

    /**
     * 通过所有线程共用的一个队列把事件交给订阅者：一个事件的（事件，订阅者）对
     * 一起入队并按此顺序取出，每个订阅者在总线的执行器上运行。
     */
    public static final class Dispatcher {

        private final Queue<Object[]> queue = new ConcurrentLinkedQueue<>();

        public static Dispatcher newDispatcher() {
            return new Dispatcher();
        }

        public void dispatch(Object event, Iterator<Subscriber> subscribers) {
            Preconditions.checkNotNull(event);
            while (subscribers.hasNext()) {
                queue.add(new Object[]{event, subscribers.next()});
            }
            Object[] next;
            while ((next = queue.poll()) != null) {
                ((Subscriber) next[1]).post(next[0]);
            }
        }
    }

    /**
     * 记录订阅者抛出的异常。
     */
    public enum DefaultHandler implements EventBusHandler {
        INSTANCE;

        @Override
        public void handleException(Throwable exception, ReflectiveCall context) {
            Logger logger = Logger.getLogger(BaseEventBus.class.getName() + "." + context.getTarget().identifier());
            if (logger.isLoggable(Level.SEVERE)) {
                logger.log(Level.SEVERE, message(context), exception);
            }
        }

        private static String message(ReflectiveCall context) {
            Method method = context.getMethod();
            return "Exception thrown by subscriber method " + method.getName() + '('
                    + method.getParameterTypes()[0].getName() + ')' + " on subscriber " + context.getReceiver()
                    + " when dispatching event: " + context.getArgument();
        }
    }
}
