package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app that the in-app install guide points the user to: its package name and the source (the ad or page)
 * that led to it, kept in the app's preferences so that the install broadcast can find it later (see
 * {@link PackageChangeReceiver}).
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

    /** The package name of the guided app, or null when there is none. */
    public String getTargetPackageName() {
        return preferences.getString(KEY_PACKAGE_NAME, null);
    }

    /** The guided app, or null when there is none. */
    public AppInfo getAppInfo() {
        String packageName = getTargetPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        return new AppInfo(packageName, preferences.getString(KEY_SOURCE, null));
    }

    /**
     * A guided app.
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

        /** What led the user to the app. */
        public String getSource() {
            return source;
        }
    }
}
