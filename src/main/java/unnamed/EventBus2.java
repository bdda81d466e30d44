package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The part of an event bus that its subscribers ({@link EventBus3}) use: the executor their events run on and
 * the handler of the exceptions they throw.
 */
public class EventBus2 {

    private static final Logger logger = Logger.getLogger(EventBus2.class.getName());

    private final String identifier;
    private final Executor executor;
    private final EventBusHandler exceptionHandler;

    public EventBus2(String identifier, Executor executor, EventBusHandler exceptionHandler) {
        this.identifier = Preconditions2.checkNotNull(identifier);
        this.executor = Preconditions2.checkNotNull(executor);
        this.exceptionHandler = Preconditions2.checkNotNull(exceptionHandler);
    }

    /** The name of this bus. */
    public final String identifier() {
        return identifier;
    }

    /** The executor that subscribers' methods run on. */
    public final Executor executor() {
        return executor;
    }

    /** Hands a subscriber's exception to this bus's handler; what the handler throws in turn is logged. */
    public void handleSubscriberException(Throwable e, ReflectiveCall context) {
        Preconditions2.checkNotNull(e);
        Preconditions2.checkNotNull(context);
        try {
            exceptionHandler.handleException(e, context);
        } catch (Throwable e2) {
            logger.log(Level.SEVERE,
                    String.format("Exception %s thrown while handling exception: %s", e2, e), e2);
        }
    }
}
