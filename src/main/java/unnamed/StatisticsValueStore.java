package unnamed;

import android.content.Context;

/**
 * 统计 SDK 的键值存储（用 ContextHolder 的 Context；未 init 时不保存）
 */
public final class StatisticsValueStore {

    private static final String PREFS_NAME = "statistics_values";

    private StatisticsValueStore() {
    }

    public static void putValue(String key, String value) {
        Context context = ContextHolder.getContext();
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
