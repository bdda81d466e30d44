package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 应用内安装引导指向的应用：其包名和引导来源（广告或页面），
 * 保存在应用的 preferences 中，以便之后安装广播能找到它（见
 * {@link PackageChangeReceiver}）。
 */
public final class AppDataCache {

    private static final String PREFS_NAME = "inside_guide_app";
    private static final String KEY_PACKAGE_NAME = "package_name";
    private static final String KEY_SOURCE = "source";

    private static volatile AppDataCache instance;

    private final SharedPreferences preferences;

    private AppDataCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AppDataCache getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataCache.class) {
                if (instance == null) {
                    instance = new AppDataCache(context);
                }
            }
        }
        return instance;
    }

    /** 被引导应用的包名；没有时为 null。 */
    public String getTargetPackageName() {
        return preferences.getString(KEY_PACKAGE_NAME, null);
    }

    /** 被引导的应用；没有时为 null。 */
    public AppInfo getAppInfo() {
        String packageName = getTargetPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        return new AppInfo(packageName, preferences.getString(KEY_SOURCE, null));
    }

    /**
     * 一个被引导的应用。
     */
    public static final class AppInfo {
        private final String packageName;
        private final String source;

        public AppInfo(String packageName, String source) {
            this.packageName = packageName;
            this.source = source;
        }

        public String getPackageName() {
            return packageName;
        }

        /** 引导用户到该应用的来源。 */
        public String getSource() {
            return source;
        }
    }
}
