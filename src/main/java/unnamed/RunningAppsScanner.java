package unnamed;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.lorvaria.cleaner.module.home.boost.consts.IBoostConsts;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 列出正在运行或可能在运行、且可以停止的应用：系统给出的进程
 * （及其占用的内存）、最近一小时内使用过的应用（需要使用情况访问权限），以及
 * 未处于停止状态的可启动应用。
 */
public class RunningAppsScanner implements BoostAppScanner {

    /** 只列出用户应用。 */
    public static final int SCAN_USER_APPS = 0;
    /** 也列出系统应用。 */
    public static final int SCAN_ALL_APPS = 1;

    private static final long RECENT_USE_MS = 60L * 60L * 1000L;

    private final Context context;

    public RunningAppsScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public ArrayList<BoostAppInfo> loadApps(int scanMode, ScanCallback callback) {
        PackageManager packageManager = context.getPackageManager();
        Map<String, Long> memoryByPackage = runningProcessMemory();
        Set<String> candidates = new LinkedHashSet<>(memoryByPackage.keySet());
        candidates.addAll(recentlyUsedPackages());
        List<ApplicationInfo> installed = packageManager.getInstalledApplications(0);
        if (installed != null) {
            for (ApplicationInfo app : installed) {
                if ((app.flags & ApplicationInfo.FLAG_STOPPED) == 0
                        && packageManager.getLaunchIntentForPackage(app.packageName) != null) {
                    candidates.add(app.packageName);
                }
            }
        }

        ArrayList<BoostAppInfo> result = new ArrayList<>();
        for (String packageName : candidates) {
            ApplicationInfo app;
            try {
                app = packageManager.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            boolean systemApp = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (systemApp && scanMode == SCAN_USER_APPS) {
                continue;
            }
            BoostAppInfo info = new BoostAppInfo();
            info.setPackageName(packageName);
            info.setAppName(String.valueOf(packageManager.getApplicationLabel(app)));
            Long memory = memoryByPackage.get(packageName);
            info.setMemorySize(memory == null ? 0L : memory);
            info.setSystemApp(systemApp);
            info.setSelected(!systemApp);
            if (!isExcluded(info)) {
                result.add(info);
            }
        }
        Collections.sort(result, new BoostMemoryComparator());
        if (callback != null) {
            callback.onResult(result);
        }
        return result;
    }

    /**
     * 应用自身以及加速不处理的包永远不会被停止。
     */
    @Override
    public boolean isExcluded(BoostAppInfo appInfo) {
        String packageName = appInfo.getPackageName();
        return packageName == null
                || packageName.equals(context.getPackageName())
                || IBoostConsts.boostPackageNames.contains(packageName);
    }

    /**
     * 系统允许应用看到的进程中，每个包的内存（PSS，单位字节）。
     */
    private Map<String, Long> runningProcessMemory() {
        Map<String, Long> memory = new HashMap<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return memory;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null || processes.isEmpty()) {
            return memory;
        }
        int[] pids = new int[processes.size()];
        for (int i = 0; i < pids.length; i++) {
            pids[i] = processes.get(i).pid;
        }
        Debug.MemoryInfo[] infos = activityManager.getProcessMemoryInfo(pids);
        for (int i = 0; i < processes.size(); i++) {
            String[] packages = processes.get(i).pkgList;
            if (packages == null) {
                continue;
            }
            long pss = infos != null && i < infos.length ? infos[i].getTotalPss() * 1024L : 0L;
            for (String packageName : packages) {
                Long known = memory.get(packageName);
                memory.put(packageName, known == null ? pss : known + pss);
            }
        }
        return memory;
    }

    /**
     * 用户授予使用情况访问权限时，最近一小时内使用过的包。
     */
    private Set<String> recentlyUsedPackages() {
        Set<String> packages = new LinkedHashSet<>();
        if (!AppGlobals.isUsageStatsGranted(context)) {
            return packages;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            return packages;
        }
        long now = System.currentTimeMillis();
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - RECENT_USE_MS, now);
        if (stats != null) {
            for (UsageStats stat : stats) {
                if (stat.getLastTimeUsed() >= now - RECENT_USE_MS) {
                    packages.add(stat.getPackageName());
                }
            }
        }
        return packages;
    }
}
