package unnamed;

import android.app.Activity;

/**
 * 重建页面，使修改后的设置生效
 */
public class ActivityRefresher {

    public static void refresh(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
    }
}
