/*
 * Wraps SharedPreferences in a lazily created singleton. Ints, longs and strings go to the default
 * or a named preferences file with synchronous commits, while booleans are written and read only
 * through a separate PrefsStorage. Setup runs once, so the first usable context fixes the file.
 * release drops the singleton so that the next getInstance builds a fresh store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * sp存储封装
 */
public class DefaultPrefsStore {
    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private static DefaultPrefsStore instance;
    private PrefsStorage cache;

    private DefaultPrefsStore(Context context){
        init(context);
    }

    public static DefaultPrefsStore getInstance(Context context){
        // Once an instance exists, later calls ignore their context argument.
        if(instance == null){
            instance = new DefaultPrefsStore(context);
        }

        return instance;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * 获取boolean值
     * @param key
     * @param defaultValue
     * @return
     */
    public boolean getBoolean(String key, boolean defaultValue){

        /*获取缓存*/
        try{
            // Reads only the PrefsStorage cache, never the preferences file. A missing key, a
            // non-Boolean value (ClassCastException) or a cache left null by a null context all
            // yield defaultValue.
            if(cache.get(key) == null){
                return defaultValue;
            }
            else{
                return (boolean)cache.get(key);
            }
        }catch (Exception e){
            /*捕获异常，返回默认值*/
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, Long defaultValue) {
        // defaultValue is unboxed, so passing null throws NullPointerException before the lookup.
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * 初始化操作环境
     *
     * @param context 要初始化上下文
     */
    public void init(Context context){
        initPreferences(context, null);
    }

    /**
     * 初始化preference
     *
     * @param context 上下文
     * @param name 存储文件名, 如果为空的话, 取默认
     */
    public synchronized void initPreferences(Context context, String name){
        // Setup happens once: an existing preferences object or a null context returns early, so a
        // later call with another name does not switch files.
        if (preferences != null || context == null){
            return;
        }

        if(TextUtils.isEmpty(name)){
            this.context = context;
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            this.context = context;
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        cache = new PrefsStorage();
        cache.init(context);
    }

    /**
     * 存储boolean值
     * @param key
     * @param value
     */
    public void putCachedBoolean(String key, boolean value) {
        cache.putBoolean(key, value);
    }

    public void putInt(String key, int value){
        // commit writes synchronously on the calling thread, and its boolean result is ignored;
        // each put replaces the shared editor field.
        editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value){
        editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value){
        editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void release() {
        // Clears the static singleton and this object's fields. Calls on this released object then
        // meet null fields, while getInstance creates a new store.
        if (instance != null){
            instance = null;
        }
        if (context != null){
            context = null;
        }
        if (preferences != null){
            preferences = null;
        }
        if (cache != null){
            cache = null;
        }
        if (editor != null){
            editor = null;
        }

    }
}
