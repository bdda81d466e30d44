package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 带内存缓存的键值存储：启动时读入，写入时同时落盘
 */
public class PrefsStorage {

    private static final String FILE_NAME = "prefs_storage";

    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private SharedPreferences preferences;

    public void init(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() != null) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 取值，没有时为 null
     */
    public Object get(String key) {
        return values.get(key);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
