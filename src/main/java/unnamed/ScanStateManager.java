package unnamed;

import android.content.Context;

/**
 * 保存加速扫描的状态（1 = 加速页面在前台）。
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
