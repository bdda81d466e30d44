package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * What the home screen sets up when it is created: the first-start record (the mine page counts
 * the days from it), the preferences the home page reads, and the page-stay clock.
 */
public class HomeInitializer {

    public static void init(Activity activity, Bundle extras) {
        AppStatePrefs.isFirstStart(activity);
        AppStatePrefs.prepare();
        EventTracker.startDurationTimer(activity.getClass().getSimpleName());
    }
}
