package unnamed;

import com.google.common.annotations.Beta;

import java.util.concurrent.Executor;

@Beta
public class ExecutorEventBus
  extends BaseEventBus
{
  public ExecutorEventBus(Executor executor)
  {
    super("default", executor, EventDispatcher.newDispatcher(), BaseEventBus.DefaultHandler.INSTANCE);
  }
  
  public ExecutorEventBus(Executor executor, EventBusHandler handler)
  {
    super("default", executor, EventDispatcher.newDispatcher(), handler);
  }
  
  public ExecutorEventBus(String identifier, Executor executor)
  {
    super(identifier, executor, EventDispatcher.newDispatcher(), BaseEventBus.DefaultHandler.INSTANCE);
  }
}
