package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 保存应用监听的 activity、位于前台的 activity，以及应用是否在前台。
 */
public class ActivityStackManager {

    private static volatile ActivityStackManager instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    private volatile boolean foreground;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) {
                it.remove();
            } else if (a == activity) {
                return;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public synchronized Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
