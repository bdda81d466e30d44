package unnamed;

import android.content.Context;

/**
 * 按路由打开应用的某个页面。
 */
public class LaunchHelper {

    public static void launch(Context context, String path) {
        RouteNavigator.getInstance().build(path).navigation(context);
    }
}
