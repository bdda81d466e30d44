package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.utils.Consts;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * Not a test: the Application that Robolectric starts for each test (robolectric.properties), plain but for
 * ARouter's route tables. On a phone ARouter finds them by scanning the app's dex, which the JVM lacks; this does
 * that scan's part once, listing the tables on the class path, and leaves them in ARouter's own route cache, which
 * ARouter.init reads while the app's version is the one cached with them.
 */
public class RouteCacheApplication extends Application {

    private static Set<String> routeTables;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            writeRouteCache(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void writeRouteCache(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, routeTables())
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
    }

    private static synchronized Set<String> routeTables() throws Exception {
        if (routeTables == null) {
            routeTables = new HashSet<>();
            String pkg = Consts.ROUTE_ROOT_PAKCAGE;
            Enumeration<URL> dirs = RouteCacheApplication.class.getClassLoader().getResources(pkg.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                File[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).listFiles() : null;
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        routeTables.add(pkg + "." + file.getName().replace(".class", ""));
                    }
                }
            }
        }
        return routeTables;
    }
}
