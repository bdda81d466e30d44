/*
 * Wraps one listener object and one handler method for a BaseEventBus. create returns the plain
 * class when the method carries AllowConcurrentEvents and SynchronizedSubscriber otherwise. post
 * hands each event to the bus's executor, and there invokeSubscriber calls the method by
 * reflection. Exceptions thrown by the handler go to the bus's handleSubscriberException together
 * with a ReflectiveCall built from bus, target, event and method. Two subscribers are equal when
 * they share the same target instance and an equal method.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.eventbus.AllowConcurrentEvents;
import com.google.j2objc.annotations.Weak;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

/**
 * 封装一个 Subscriber 的具体事件处理过程
 */
public class Subscriber {
    /**
     * 触发 subscriber 的具体事件所属的事件总线
     */
    @Weak
    private BaseEventBus bus;

    /**
     * 持有事件回调方法是哪个类的对象
     */
    @VisibleForTesting
    public final Object target;

    /**
     * 事件回调具体执行的是哪个方法
     */
    private final Method method;

    /**
     * 事件发布过程是在哪个线程池中执行
     */
    private final Executor executor;

    /**
     * 创建 subscriber，如果是参数 method 用 {@link AllowConcurrentEvents} 注解修饰则创建一个普通的 subscriber，
     * 否则创建一个同步的 subscriber
     *
     * @param bus             事件所属的事件管理器
     * @param listener        事件回调函数所属的类的对象
     * @param method          事件回调的处理方法
     */
    public static Subscriber create(BaseEventBus bus, Object listener, Method method) {
        // Example: a method annotated with AllowConcurrentEvents gets a plain Subscriber whose
        // calls may overlap; any other method gets a SynchronizedSubscriber that serialises them.
        return isAllowConcurrent(method)
                ? new Subscriber(bus, listener, method)
                : new SynchronizedSubscriber(bus, listener, method);
    }

    private Subscriber(BaseEventBus bus, Object target, Method method) {
        this.bus = bus;
        // A null target throws NullPointerException here. setAccessible lets non-public handler
        // methods be invoked, and the executor is read once from the bus at construction.
        this.target = Preconditions.checkNotNull(target);
        this.method = method;
        method.setAccessible(true);
        executor = bus.executor();
    }

    /**
     * 根据传入的事件，在线程池中异步回调 subscriber 中的具体 method 方法（事件处理过程）
     */
    public final void post(final Object event) {
        // Only InvocationTargetException, meaning the handler itself threw, goes to the bus
        // handler; Errors from invokeSubscriber escape on the executor's thread.
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            invokeSubscriber(event);
                        } catch (InvocationTargetException e) {
                            getBus(Subscriber.this).handleSubscriberException(e.getCause(), contextFor(Subscriber.this, event));
                        }
                    }
                });
    }

    /**
     * 具体的事件处理操作
     */
    @VisibleForTesting
    public void invokeSubscriber(Object event) throws InvocationTargetException {
        try {
            // A null event fails checkNotNull. Reflection misuse is turned into an Error, and an
            // Error thrown by the handler is unwrapped and rethrown, so neither reaches
            // handleSubscriberException.
            method.invoke(target, Preconditions.checkNotNull(event));
        } catch (IllegalArgumentException e) {
            throw new Error("Method rejected target/argument: " + event, e);
        } catch (IllegalAccessException e) {
            throw new Error("Method became inaccessible: " + event, e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }
    }

    /**
     * 获取一个描述前面所有行为的对象
     */
    private static ReflectiveCall contextFor(Subscriber subscriber, Object event) {
        return subscriber.createContext(event);
    }

    /**
     * 获取 subscriber 所属的事件管理器
     */
    private static BaseEventBus getBus(Subscriber subscriber) {
        return subscriber.bus;
    }

    /**
     * 根据传入的参数对象创建一个描述本次获取到的具体事件及其处理过程的 ReflectiveCall 对象
     */
    private ReflectiveCall createContext(Object event) {
        return new ReflectiveCall(bus, target, event, method);
    }

    /**
     * 参数 method 是否被 {@link AllowConcurrentEvents} 修饰
     */
    private static boolean isAllowConcurrent(Method method) {
        return method.getAnnotation(AllowConcurrentEvents.class) != null;
    }

    /**
     * 同步的 subscriber
     */
    @VisibleForTesting
    public static final class SynchronizedSubscriber extends Subscriber {

        private SynchronizedSubscriber(BaseEventBus bus, Object target, Method method) {
            super(bus, target, method);
        }

        @Override
        public void invokeSubscriber(Object event) throws InvocationTargetException {
            // Locks on this subscriber instance, so one handler runs at a time per subscriber even
            // when the executor runs tasks in parallel.
            synchronized (this) {
                super.invokeSubscriber(event);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the method's hash with the target's identity hash, matching equals: two
        // distinct targets that are equal by their own equals still hash and compare as different
        // subscribers.
        return (31 + method.hashCode()) * 31 + System.identityHashCode(target);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Subscriber) {
            Subscriber that = (Subscriber) obj;
            // Use == so that different equal instances will still receive events.
            // We only guard against the case that the same object is registered
            // multiple times
            return target == that.target && method.equals(that.method);
        }
        return false;
    }
}
