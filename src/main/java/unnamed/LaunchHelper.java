package unnamed;

import android.content.Context;

/**
 * Opens a page of the app by its route.
 */
public class LaunchHelper {

    public static void launch(Context context, String path) {
        RouteNavigator.getInstance().build(path).navigation(context);
    }
}
