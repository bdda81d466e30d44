package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * 保存安装引导已展示的次数。
 */
public class StorageModule implements AdLifecycleCallback {

    private static final String PREFS_NAME = "inside_guide";
    private static final String KEY_SHOW_COUNT = "show_count";

    private final StateProvider stateProvider;
    private SharedPreferences prefs;

    public StorageModule(@NonNull StateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    @Override
    public void attach(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void show() {
        if (prefs != null) {
            prefs.edit().putInt(KEY_SHOW_COUNT, prefs.getInt(KEY_SHOW_COUNT, 0) + 1).apply();
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void release() {
        prefs = null;
    }
}
