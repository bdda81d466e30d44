package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * 按默认值的类型读取 SharedPreferences 里的值
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    /**
     * @param name         SharedPreferences 的文件名，空时用应用默认的
     * @param key          键
     * @param defaultValue 默认值，决定读取的类型（Boolean、Integer、Long、Float 或 String）
     * @return 保存的值，没有时为默认值
     */
    public static Object get(String name, String key, Object defaultValue) {
        Context context = AppGlobals.getContext();
        SharedPreferences prefs = TextUtils.isEmpty(name)
                ? PreferenceManager.getDefaultSharedPreferences(context)
                : context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        }
        if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
