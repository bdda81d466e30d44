/*
 * An event bus that delivers events through an Executor supplied by the caller, built on
 * BaseEventBus with a fresh dispatcher from Dispatcher.newDispatcher(). The constructors differ
 * only in the identifier, which is "default" unless given, and the handler, which is
 * DefaultHandler.INSTANCE unless given.
 */
package unnamed;

import com.google.common.annotations.Beta;

import java.util.concurrent.Executor;

@Beta
public class ExecutorEventBus
  extends BaseEventBus
{
  public ExecutorEventBus(Executor executor)
  {
    super("default", executor, BaseEventBus.Dispatcher.newDispatcher(), BaseEventBus.DefaultHandler.INSTANCE);
  }
  
  public ExecutorEventBus(Executor executor, EventBusHandler handler)
  {
    super("default", executor, BaseEventBus.Dispatcher.newDispatcher(), handler);
  }
  
  public ExecutorEventBus(String identifier, Executor executor)
  {
    super(identifier, executor, BaseEventBus.Dispatcher.newDispatcher(), BaseEventBus.DefaultHandler.INSTANCE);
  }
}
