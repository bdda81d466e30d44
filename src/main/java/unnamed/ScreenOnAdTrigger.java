package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.Calendar;

/**
 * 亮屏广告：它的广播接收器以及今天已展示的次数。
 */
public class ScreenOnAdTrigger {

    private static final String PREFS_NAME = "screen_on_ad";
    private static final String KEY_DAY = "day";
    private static final String KEY_DAILY_COUNT = "daily_count";

    private static volatile ScreenOnAdTrigger instance;

    private BroadcastReceiver receiver;

    private ScreenOnAdTrigger() {
    }

    public static ScreenOnAdTrigger getInstance() {
        if (instance == null) {
            synchronized (ScreenOnAdTrigger.class) {
                if (instance == null) {
                    instance = new ScreenOnAdTrigger();
                }
            }
        }
        return instance;
    }

    /**
     * 停止监听屏幕点亮（如果正在监听）。
     */
    public synchronized void unregisterReceiver(Context context) {
        if (receiver == null) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        receiver = null;
    }

    /**
     * 今天的展示次数加一。
     */
    public synchronized void incrementDailyCount() {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int count = prefs.getInt(KEY_DAY, -1) == today ? prefs.getInt(KEY_DAILY_COUNT, 0) : 0;
        prefs.edit().putInt(KEY_DAY, today).putInt(KEY_DAILY_COUNT, count + 1).apply();
    }
}
