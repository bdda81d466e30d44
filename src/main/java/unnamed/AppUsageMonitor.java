package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * 统计应用的页面每天被启动的次数。
 */
public class AppUsageMonitor {

    private static final String PREFS_NAME = "app_usage";
    private static final String KEY_DAY = "day";
    private static final String KEY_START_COUNT = "start_count";
    private static final String KEY_MONITOR_START = "monitor_start";

    private static volatile AppUsageMonitor instance;

    private final SharedPreferences prefs;

    private AppUsageMonitor(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AppUsageMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (AppUsageMonitor.class) {
                if (instance == null) {
                    instance = new AppUsageMonitor(context);
                }
            }
        }
        return instance;
    }

    /**
     * 开始监听：记录本进程开始监听的时间。
     */
    public void start() {
        prefs.edit().putLong(KEY_MONITOR_START, System.currentTimeMillis()).apply();
    }

    /**
     * 为今天计一次页面启动。
     */
    public synchronized void recordActivityStart() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int count = prefs.getInt(KEY_DAY, -1) == today ? prefs.getInt(KEY_START_COUNT, 0) : 0;
        prefs.edit().putInt(KEY_DAY, today).putInt(KEY_START_COUNT, count + 1).apply();
    }
}
