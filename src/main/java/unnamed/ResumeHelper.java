package unnamed;

import android.app.Activity;

/**
 * Notes the page that has come to the front.
 */
public class ResumeHelper {

    public static void onResume(Activity activity) {
        ActivityStackManager.getInstance().setCurrentActivity(activity);
    }
}
