package unnamed;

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
    this.target = Preconditions2.checkNotNull(target);
    this.receiver = Preconditions2.checkNotNull(receiver);
    this.argument = Preconditions2.checkNotNull(argument);
    this.method = Preconditions2.checkNotNull(method);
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
