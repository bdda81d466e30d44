package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 保存通过安装引导安装的应用的包名。
 */
public final class PackageUtils {

    private static final String PREFS_NAME = "inside_guide_packages";
    private static final String KEY_PACKAGES = "installed_packages";

    private PackageUtils() {
    }

    /**
     * 记录 {@code packageName} 已安装。
     */
    public static void recordPackage(Context context, String packageName) {
        SharedPreferences preferences =
                context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Set<String> packages = new HashSet<>(preferences.getStringSet(KEY_PACKAGES, new HashSet<String>()));
        if (packages.add(packageName)) {
            preferences.edit().putStringSet(KEY_PACKAGES, packages).apply();
        }
    }
}
