package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the package names of the apps installed through the install guide.
 */
public final class PackageUtils {

    private static final String PREFS_NAME = "inside_guide_packages";
    private static final String KEY_PACKAGES = "installed_packages";

    private PackageUtils() {
    }

    /**
     * Records that {@code packageName} was installed.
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
