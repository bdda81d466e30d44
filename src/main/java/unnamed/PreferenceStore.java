package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * 应用默认的键值存储
 */
public class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }
}
