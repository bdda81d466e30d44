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
public class BaseEventBus extends EventBus2 {

    private final Dispatcher dispatcher;

    public BaseEventBus(String identifier, Executor executor, Dispatcher dispatcher, EventBusHandler exceptionHandler) {
        super(identifier, executor, exceptionHandler);
        this.dispatcher = Preconditions.checkNotNull(dispatcher);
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

        public void dispatch(Object event, Iterator<EventBus3> subscribers) {
            Preconditions.checkNotNull(event);
            while (subscribers.hasNext()) {
                queue.add(new Object[]{event, subscribers.next()});
            }
            Object[] next;
            while ((next = queue.poll()) != null) {
                ((EventBus3) next[1]).post(next[0]);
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
