package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the page that the home screen's jump data names (a route path or uri).
 */
public class JumpDataHandler {

    public static void handle(String jumpData, Activity activity) {
        if (TextUtils.isEmpty(jumpData) || activity == null || activity.isFinishing()) {
            return;
        }
        try {
            if (jumpData.startsWith("/")) {
                RouteNavigator.getInstance().build(jumpData).navigation(activity);
            } else {
                RouteNavigator.getInstance().build(Uri.parse(jumpData)).navigation(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
