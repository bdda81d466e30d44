/*
 * Keeps the four parts of one reflective method call, namely the event bus, the receiving object,
 * the argument and the Method, so they can be handed on together.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.lang.reflect.Method;

/**
 * Holds the target, receiver, argument and method of a reflective call.
 */
public class ReflectiveCall {

  private final BaseEventBus target;
  private final Object receiver;
  private final Object argument;
  private final Method method;

  public ReflectiveCall(BaseEventBus target, Object receiver, Object argument, Method method) {
    // Each constructor argument is checked at once, so a null fails here with a
    // NullPointerException and every getter returns a non-null value.
    this.target = Preconditions.checkNotNull(target);
    this.receiver = Preconditions.checkNotNull(receiver);
    this.argument = Preconditions.checkNotNull(argument);
    this.method = Preconditions.checkNotNull(method);
  }

  public Object getReceiver() {
    return this.receiver;
  }

  public BaseEventBus getTarget() {
    return this.target;
  }

  public Object getArgument() {
    return this.argument;
  }

  public Method getMethod() {
    return this.method;
  }
}
