package unnamed;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An event bus with a name, the executor its subscribers run on, the dispatcher that hands events to them and
 * the handler of their exceptions.
 */
public class BaseEventBus extends EventBus2 {

    private final Dispatcher dispatcher;

    public BaseEventBus(String identifier, Executor executor, Dispatcher dispatcher, EventBusHandler exceptionHandler) {
        super(identifier, executor, exceptionHandler);
        this.dispatcher = Preconditions2.checkNotNull(dispatcher);
    }

    /**
     * Hands events to subscribers through one queue shared by all threads: the (event, subscriber) pairs of an
     * event are queued together and taken off in that order, each subscriber running on the bus's executor.
     */
    public static final class Dispatcher {

        private final Queue<Object[]> queue = new ConcurrentLinkedQueue<>();

        public static Dispatcher newDispatcher() {
            return new Dispatcher();
        }

        public void dispatch(Object event, Iterator<EventBus3> subscribers) {
            Preconditions2.checkNotNull(event);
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
     * Logs subscribers' exceptions.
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
