package unnamed;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.util.List;

/**
 * Measures and cleans apps' caches. Other apps' cache sizes come from the system's storage stats
 * (Android 8 and later, with usage access); the app's own cache is measured and cleaned on disk.
 */
public class CacheCleaner {

    public abstract static class CacheCallback {

        public void onStart() {
        }

        /**
         * One app's cache; finish is true for the last one.
         */
        public void onResult(CacheStat cacheStat, boolean finish) {
        }

        /**
         * The cache of the app that was looked at again, on the main thread.
         */
        public void onCacheCleaned(CacheStat cacheStat, boolean isSystem) {
        }

        public void onCacheFailed() {
        }
    }

    /**
     * Measures the cache of every installed app, on the calling thread.
     */
    public static void scanCache(Context context, CacheCallback callback) {
        callback.onStart();
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
        if (apps == null || apps.isEmpty()) {
            callback.onResult(new CacheStat(null, 0L), true);
            return;
        }
        boolean statsAllowed = true;
        for (int i = 0; i < apps.size(); i++) {
            ApplicationInfo app = apps.get(i);
            long size = 0L;
            if (context.getPackageName().equals(app.packageName)) {
                size = ownCacheSize(context);
            } else if (statsAllowed) {
                try {
                    size = queryCacheSize(context, app);
                } catch (SecurityException e) {
                    // no usage access: other apps' caches cannot be measured
                    statsAllowed = false;
                }
            }
            callback.onResult(new CacheStat(app.packageName, size), i == apps.size() - 1);
        }
    }

    /**
     * Cleans the caches that the app may clean (its own) and reports what was freed.
     */
    public static void cleanCache(Context context, CacheCallback callback) {
        callback.onStart();
        long freed = ownCacheSize(context);
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        freed -= ownCacheSize(context);
        callback.onResult(new CacheStat(context.getPackageName(), freed), true);
    }

    /**
     * Measures the cache of one app again (after the user cleaned it in the system settings) and
     * hands the result to the callback on the main thread.
     */
    public static void clearCache(final Context context, final String packageName, final CacheCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    ApplicationInfo app = context.getPackageManager().getApplicationInfo(packageName, 0);
                    long size = context.getPackageName().equals(packageName)
                            ? ownCacheSize(context) : queryCacheSize(context, app);
                    final CacheStat stat = new CacheStat(packageName, size);
                    final boolean isSystem = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCacheCleaned(stat, isSystem);
                        }
                    });
                } catch (PackageManager.NameNotFoundException | SecurityException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCacheFailed();
                        }
                    });
                }
            }
        }.start();
    }

    private static long queryCacheSize(Context context, ApplicationInfo app) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return 0L;
        }
        StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        if (statsManager == null) {
            return 0L;
        }
        try {
            StorageStats stats = statsManager.queryStatsForPackage(app.storageUuid, app.packageName, Process.myUserHandle());
            return stats.getCacheBytes();
        } catch (PackageManager.NameNotFoundException | java.io.IOException e) {
            return 0L;
        }
    }

    private static long ownCacheSize(Context context) {
        return FileUtils.getFolderSize(context.getCacheDir()) + FileUtils.getFolderSize(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
