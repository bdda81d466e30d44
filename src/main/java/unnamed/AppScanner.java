package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 病毒扫描要检查的应用：用户安装的应用（以及系统应用的更新）。
 */
public class AppScanner {

    private static AppScanner instance;

    private final PackageManager packageManager;

    private AppScanner(Context context) {
        packageManager = context.getApplicationContext().getPackageManager();
    }

    public static synchronized AppScanner getInstance(Context context) {
        if (instance == null) {
            instance = new AppScanner(context);
        }
        return instance;
    }

    public List<PackageInfo> getInstalledPackages() {
        List<PackageInfo> result = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null) {
                continue;
            }
            boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            boolean updatedSystem = (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
            if (!system || updatedSystem) {
                result.add(info);
            }
        }
        return result;
    }
}
