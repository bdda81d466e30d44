package unnamed;

import android.app.Activity;

/**
 * 记录来到前台的页面。
 */
public class ResumeHelper {

    public static void onResume(Activity activity) {
        ActivityStackManager.getInstance().setCurrentActivity(activity);
    }
}
