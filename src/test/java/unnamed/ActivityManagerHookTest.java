package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerHookTest {

    // The hook's handler hands every call on to the real manager and returns its answer.
    @Test
    public void handlerForwardsCallsToTheTarget() {
        ActivityManagerHook hook = new ActivityManagerHook();
        List<String> target = new ArrayList<>();
        @SuppressWarnings("unchecked")
        List<String> proxy = (List<String>) Proxy.newProxyInstance(List.class.getClassLoader(), new Class[]{List.class},
                hook.new ProxyInvocationHandler(target));
        proxy.add("task");
        assertEquals(1, proxy.size());
        assertSame("task", target.get(0));
    }

    // A call the real manager refuses reaches the caller as the manager's own exception.
    @Test(expected = UnsupportedOperationException.class)
    public void handlerPassesOnTheTargetsException() {
        ActivityManagerHook hook = new ActivityManagerHook();
        @SuppressWarnings("unchecked")
        List<String> proxy = (List<String>) Proxy.newProxyInstance(List.class.getClassLoader(), new Class[]{List.class},
                hook.new ProxyInvocationHandler(Collections.<String>emptyList()));
        proxy.add("task");
    }
}
