package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * 上次加速扫描的结果，跨启动保存。
 */
public class BoostPrefs {

    private static final String PREFS_NAME = "boost_prefs";
    private static final String KEY_SCAN_APP_COUNT = "scan_app_count";
    private static final String KEY_LAST_SCAN_TIME = "last_scan_time";

    public static void setScanAppCount(int count) {
        SPUtils.getInstance(PREFS_NAME).put(KEY_SCAN_APP_COUNT, count);
    }

    public static void setLastScanTime(long time) {
        SPUtils.getInstance(PREFS_NAME).put(KEY_LAST_SCAN_TIME, time);
    }
}
