package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

/**
 * Not a test: readies the app's router for pages that inject their routed fields, starting it afresh when an
 * earlier test left it uninitialised.
 */
public final class RouterTestSupport {

    private RouterTestSupport() {
    }

    public static void ready(Application app) throws Exception {
        Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        if (!hasInit.getBoolean(null)) {
            Field instance = RouteNavigator.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        RouteNavigator.getInstance();
        // ARouter keeps the first test's Application; pages opened without a context start from this test's one
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }
}
