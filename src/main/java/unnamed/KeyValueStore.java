package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字分开的键值存储（SharedPreferences），用应用的 Context
 */
public final class KeyValueStore {

    private static final Map<String, KeyValueStore> STORES = new HashMap<>();

    private final SharedPreferences preferences;

    private KeyValueStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized KeyValueStore of(String name) {
        KeyValueStore store = STORES.get(name);
        if (store == null) {
            Context context = AppGlobals.getContext();
            store = new KeyValueStore(context.getSharedPreferences("kv_" + name, Context.MODE_PRIVATE));
            STORES.put(name, store);
        }
        return store;
    }

    public static KeyValueStore getPreferences(String name) {
        return of(name);
    }

    public long decodeLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void encode(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
