package unnamed;

import android.content.Context;

/**
 * Holds the state of the boost scan (1 = the boost page is in front).
 */
public class ScanStateManager {

    private static volatile ScanStateManager instance;

    private volatile int scanState;

    private ScanStateManager() {
    }

    public static ScanStateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ScanStateManager.class) {
                if (instance == null) {
                    instance = new ScanStateManager();
                }
            }
        }
        return instance;
    }

    public int getScanState() {
        return scanState;
    }

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }
}
