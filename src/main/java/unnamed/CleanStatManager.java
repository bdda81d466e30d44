package unnamed;

import android.content.Context;

/**
 * Holds the state of the junk clean for the rest of the app (0 = idle).
 */
public class CleanStatManager {

    private static volatile CleanStatManager instance;

    private volatile int state;

    private CleanStatManager() {
    }

    public static CleanStatManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CleanStatManager.class) {
                if (instance == null) {
                    instance = new CleanStatManager();
                }
            }
        }
        return instance;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
