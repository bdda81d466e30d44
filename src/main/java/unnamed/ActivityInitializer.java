/*
 * Defines one hook that receives the application and an activity to set up.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * Activity 初始化 器
 */
public interface ActivityInitializer {
    void init(Application application, Activity activity);
}
