package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When each job (junk clean, virus scan, boost...) was last done, so the home page can tell which
 * ones are due again. Times are epoch milliseconds, 0 when never done.
 */
public class ExpiryStore {

    private static final String PREFS_NAME = "expiry_store";

    private static final String KEY_JUNK_SCAN_TIME = "junk_scan_time";
    private static final String KEY_CLEAN_TIME = "clean_time";
    private static final String KEY_DEEP_CLEAN_TIME = "deep_clean_time";
    private static final String KEY_VIRUS_SCAN_TIME = "virus_scan_time";
    private static final String KEY_BOOST_TIME = "boost_time";
    private static final String KEY_POWER_SAVE_TIME = "power_save_time";
    private static final String KEY_WECHAT_TIME = "wechat_time";
    private static final String KEY_WIFI_TIME = "wifi_time";
    private static final String KEY_PERMISSION_TIME = "permission_time";
    private static final String KEY_APP_MANAGE_TIME = "app_manage_time";
    private static final String KEY_CPU_COOL_TIME = "cpu_cool_time";
    private static final String KEY_TASK_PREFIX = "task_";

    private static volatile ExpiryStore instance;

    private final SharedPreferences prefs;

    private ExpiryStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ExpiryStore getInstance() {
        if (instance == null) {
            synchronized (ExpiryStore.class) {
                if (instance == null) {
                    instance = new ExpiryStore(AppContext3.getContext());
                }
            }
        }
        return instance;
    }

    private long read(String key) {
        return prefs.getLong(key, 0L);
    }

    private void write(String key, long time) {
        prefs.edit().putLong(key, time).apply();
    }

    /** a junk clean finished (new result page) */
    public void setCleanFinishTime(long time) {
        prefs.edit().putLong(KEY_CLEAN_TIME, time).putLong(KEY_JUNK_SCAN_TIME, time).apply();
    }

    /** a junk clean finished (result page) */
    public void saveLastTime(long time) {
        setCleanFinishTime(time);
    }

    /** the deep clean result was shown (new result page) */
    public void setDeepCleanTime(long time) {
        write(KEY_DEEP_CLEAN_TIME, time);
    }

    /** the deep clean result was shown (result page) */
    public void saveShowTime(long time) {
        write(KEY_DEEP_CLEAN_TIME, time);
    }

    /** a virus scan ran */
    public void updateTime(long time) {
        write(KEY_VIRUS_SCAN_TIME, time);
    }

    public void setLastBoostTime(long time) {
        write(KEY_BOOST_TIME, time);
    }

    public long getJunkScanTime() {
        return read(KEY_JUNK_SCAN_TIME);
    }

    public long getCleanTime() {
        return read(KEY_CLEAN_TIME);
    }

    public long getVirusScanTime() {
        return read(KEY_VIRUS_SCAN_TIME);
    }

    public long getPowerSaveTime() {
        return read(KEY_POWER_SAVE_TIME);
    }

    public long getLastPowerSaveTime() {
        return read(KEY_POWER_SAVE_TIME);
    }

    public long getWechatTime() {
        return read(KEY_WECHAT_TIME);
    }

    public long getWifiTime() {
        return read(KEY_WIFI_TIME);
    }

    public long getLastPermissionTime() {
        return read(KEY_PERMISSION_TIME);
    }

    public long getLastAppManageTime() {
        return read(KEY_APP_MANAGE_TIME);
    }

    public long getLastCpuCoolTime() {
        return read(KEY_CPU_COOL_TIME);
    }

    /** when the home list task of this name was last done */
    public long getTime(String task) {
        return read(KEY_TASK_PREFIX + task);
    }

    public void putTime(long time, String task) {
        write(KEY_TASK_PREFIX + task, time);
    }

    public long getLong(String task) {
        return getTime(task);
    }

    public void putLong(long time, String task) {
        putTime(time, task);
    }
}
