package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.eventbus.AllowConcurrentEvents;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;

public class SubscriberTest {

    public static class Listener {
        final List<Object> got = new ArrayList<>();

        public void onEvent(String e) {
            got.add(e);
        }

        @AllowConcurrentEvents
        public void onConcurrent(String e) {
            got.add("c:" + e);
        }

        public void onFail(String e) {
            throw new IllegalStateException("boom " + e);
        }
    }

    private final List<Runnable> queued = new ArrayList<>();
    private final Executor executor = queued::add;
    private final List<Throwable> errors = new ArrayList<>();
    private final List<ReflectiveCall> contexts = new ArrayList<>();
    private final ExecutorEventBus bus = new ExecutorEventBus(executor, (e, c) -> {
        errors.add(e);
        contexts.add(c);
    });

    private static Method method(String name) throws Exception {
        return Listener.class.getMethod(name, String.class);
    }

    private void runQueued() {
        for (Runnable r : new ArrayList<>(queued)) {
            r.run();
        }
        queued.clear();
    }

    // the event is delivered on the bus's executor; without @AllowConcurrentEvents calls are serialized
    @Test
    public void postsThroughTheExecutor() throws Exception {
        Listener l = new Listener();
        Subscriber plain = Subscriber.create(bus, l, method("onEvent"));
        Subscriber concurrent = Subscriber.create(bus, l, method("onConcurrent"));
        assertTrue(plain instanceof Subscriber.SynchronizedSubscriber);
        assertFalse(concurrent instanceof Subscriber.SynchronizedSubscriber);
        plain.post("a");
        assertTrue(l.got.isEmpty());
        runQueued();
        assertEquals(Arrays.<Object>asList("a"), l.got);
        BaseEventBus.Dispatcher.newDispatcher().dispatch("b", Arrays.asList(plain, concurrent).iterator());
        runQueued();
        assertEquals(Arrays.<Object>asList("a", "b", "c:b"), l.got);
    }

    // a subscriber's exception goes to the bus handler with the call's receiver, event and method
    @Test
    public void subscriberExceptionGoesToHandler() throws Exception {
        Listener l = new Listener();
        Subscriber.create(bus, l, method("onFail")).post("x");
        runQueued();
        assertEquals(1, errors.size());
        assertEquals("boom x", errors.get(0).getMessage());
        ReflectiveCall call = contexts.get(0);
        assertSame(bus, call.getTarget());
        assertSame(l, call.getReceiver());
        assertEquals("x", call.getArgument());
        assertEquals(method("onFail"), call.getMethod());
    }

    // one subscriber per listener instance and method
    @Test
    public void equalityByInstanceAndMethod() throws Exception {
        Listener l = new Listener();
        assertEquals(Subscriber.create(bus, l, method("onEvent")), Subscriber.create(bus, l, method("onEvent")));
        assertNotEquals(Subscriber.create(bus, l, method("onEvent")), Subscriber.create(bus, new Listener(), method("onEvent")));
        assertNotEquals(Subscriber.create(bus, l, method("onEvent")), Subscriber.create(bus, l, method("onFail")));
    }
}
