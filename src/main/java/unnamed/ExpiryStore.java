package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 每项工作（垃圾清理、病毒扫描、加速……）上次完成的时间，供首页判断哪些
 * 又该做了。时间为 epoch 毫秒，从未做过时为 0。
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
                    instance = new ExpiryStore(AppGlobals.getContext());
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

    /** 一次垃圾清理完成（新结果页） */
    public void setCleanFinishTime(long time) {
        prefs.edit().putLong(KEY_CLEAN_TIME, time).putLong(KEY_JUNK_SCAN_TIME, time).apply();
    }

    /** 一次垃圾清理完成（结果页） */
    public void saveLastTime(long time) {
        setCleanFinishTime(time);
    }

    /** 显示了深度清理结果（新结果页） */
    public void setDeepCleanTime(long time) {
        write(KEY_DEEP_CLEAN_TIME, time);
    }

    /** 显示了深度清理结果（结果页） */
    public void saveShowTime(long time) {
        write(KEY_DEEP_CLEAN_TIME, time);
    }

    /** 进行了一次病毒扫描 */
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

    /** 该名字的首页列表任务上次完成的时间 */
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
