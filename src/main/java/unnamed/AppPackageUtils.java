/*
 * Static helpers that ask the Android framework about apps and processes, and that build and start
 * intents. Query methods read from the activity manager, package manager or usage stats service,
 * swallow most failures, and return false, 0, null or an empty string instead. Launch methods
 * build an intent and usually pass it to startActivitySafely, so a failed start becomes a false
 * result rather than an exception. Two static fields hold state: a cached install time and a
 * shared ActivityStarter that picks the launch route for file intents.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * @noinspection ALL
 */
public class AppPackageUtils {

    public static boolean isTopActivityClass(Context context, String className) {
        try {
            // Asks for at most one running task, the most recent. An empty list makes get(0) throw
            // inside the try, so the method returns false.
            List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(StringDecoder.decode(""))).getRunningTasks(1);
            if (tasks == null) {
                return false;
            }
            boolean isTop = tasks.get(0).topActivity.getClassName().equals(className);
            if (isTop) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Only IMPORTANCE_FOREGROUND counts here, while isAppInBackground also treats
     * IMPORTANCE_VISIBLE as not in background, so the two methods can disagree for a visible but
     * unfocused app.
     */
    public static boolean isAppInForeground(Context context) {
        try {
            ActivityManager systemService = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            if (systemService == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = systemService.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            String packageName = context.getPackageName();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
            ActivityManager.RunningAppProcessInfo info;
            // Moves the iterator forward until a process name equals the package name. If the list
            // runs out first, it returns false right away.
            do {
                if (iterator.hasNext()) {
                    info = iterator.next();
                } else {
                    return false;
                }
            } while (!info.processName.equals(packageName));
            // Only the first process with the package name is checked
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * getPackageInfo throws for an unknown package, and the empty catch leaves packageInfo null,
     * so missing packages give false instead of an exception.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return packageInfo != null;
    }

    /**
     * Caches getFirstInstallTime's result for the life of the process, with 0 meaning nothing has
     * been cached yet.
     */
    private static long firstInstallTime = 0;

    /**
     * Uses the application context from BaseApplicationProxy instead of taking a parameter, so
     * that context must be set before this is called. With no activity manager or no process list,
     * it reports background (true).
     */
    public static boolean isAppInBackground() {
        ActivityManager am = (ActivityManager) BaseApplicationProxy.getContext().getSystemService(StringDecoder.decode(""));
        if (am == null) {
            return true;
        }

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;

        String currentPackage = BaseApplicationProxy.getContext().getPackageName();

        runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return true;
        }
        // The last process with the package name decides the result
        boolean inBackground = true;
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess == null) {
                continue;
            }
            if (appProcess.processName.equals(currentPackage)) {
                switch (appProcess.importance) {
                    // VISIBLE and FOREGROUND both count as not in background. Any other importance
                    // sets it back to true, even if an earlier matching process was visible.
                    case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE:
                        inBackground = false;
                        break;
                    case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
                        inBackground = false;
                        break;
                    default:
                        inBackground = true;
                        break;
                }
            }
        }
        return inBackground;
    }

    /**
     * Searches the activities that match a fixed decoded action and URI under MATCH_DEFAULT_ONLY,
     * and returns true at the first one from the given package, logging its name.
     */
    public static boolean isUriHandlerPackage(Context context, String packageName) {
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null && packageName.equals(info.activityInfo.packageName)) {
                LogUtils.logd(StringDecoder.decode(""), info.activityInfo.packageName);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true when any activity can handle the fixed decoded action and URI. resolveActivity
     * returns null when none can.
     */
    public static boolean canResolveUriIntent(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        PackageManager manager = context.getPackageManager();
        return intent.resolveActivity(manager) != null;
    }

    /**
     * Builds an intent with only a decoded category and action and no data, then checks whether
     * any matching activity belongs to pkgName. A null query result counts as no match.
     */
    public static boolean hasCategoryActivity(String pkgName, Context context) {
        if (pkgName == null || context == null) return false;

        Intent intent = new Intent();
        intent.addCategory(StringDecoder.decode(""));
        intent.setAction(StringDecoder.decode(""));

        PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        if (null != list) {
            for (ResolveInfo resolveInfo : list) {
                if (resolveInfo.activityInfo != null) {
                    String activityPkgName = resolveInfo.activityInfo.packageName;
                    if (activityPkgName != null && activityPkgName.equals(pkgName)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * Compares only the package of the top activity in the most recent task. Any exception, such
     * as a null activity manager, is caught and gives false.
     */
    public static boolean isTopPackage(Context context, String packageName) {
        if (context == null || packageName == null) return false;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            List<ActivityManager.RunningTaskInfo> task_info = activityManager.getRunningTasks(1);
            if (!task_info.isEmpty()) {
                if (task_info.get(0).topActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Uses a yearly usage-stats query over the past year as a probe. A null or empty result gives
     * false, and any entry at all gives true.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasUsageAccess(Context context) {
        // endTime is taken before the calendar is moved back one year. The window is therefore
        // exactly one year ending now, for example from the same instant last year up to the
        // current millisecond.
        Calendar beginCal = Calendar.getInstance();
        long endTime = beginCal.getTimeInMillis();
        beginCal.add(Calendar.YEAR, -1);
        long beginTime = beginCal.getTimeInMillis();
        List<UsageStats> usageStatsList = queryUsageStats(context, UsageStatsManager.INTERVAL_YEARLY, beginTime, endTime);
        if (usageStatsList == null) {
            return false;
        }
        if (usageStatsList.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Scans every running app process for a matching pid. No null check is done on the manager or
     * the list before the loop.
     */
    public static boolean isProcessRunning(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : procList) {
            if (appProcess.pid == pid) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断服务是否在运行
     *
     * @param serviceClassName 服务类名
     */
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        // Reads up to 100 running services and casts the returned List to ArrayList. It then
        // compares each service's class name with the argument, skipping entries without a
        // component.
        ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) ((ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""))).getRunningServices(100);
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service != null && serviceList.get(i).service.getClassName().toString().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same lookup as isUriHandlerPackage: same decoded action and URI construction,
     * MATCH_DEFAULT_ONLY, and return on the first activity from the package.
     */
    public static boolean isOtherUriHandlerPackage(Context context, String packageName) {
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null && packageName.equals(info.activityInfo.packageName)) {
                LogUtils.logd(StringDecoder.decode(""), info.activityInfo.packageName);
                return true;
            }
        }

        return false;
    }


    /**
     * Any exception from the launch-intent lookup or from starting it is printed and turned into
     * false. True means only that startActivity returned without throwing.
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent localIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(localIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the raw list from UsageStatsManager, or null when the service lookup or the query
     * throws. Callers such as hasUsageAccess treat null as no data.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUsageStats(Context context, int intervalType, long beginTime, long endTime) {
        List<UsageStats> stats = null;
        try {
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
            stats = mUsageStatsManager.queryUsageStats(intervalType, beginTime, endTime);
        } catch (Exception e) {
        }
        return stats;
    }


    /**
     * The result comes back through the activity's onActivityResult with requestCode. False means
     * only that the start call threw.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 安全启动界面方法。
     * <p>
     *
     * @param context 上下文。
     * @param intent  待调起目标activity的intent.
     * @return 成功返回true，失败返回false。
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Any exception, such as no matching activity, is printed and returns false. Other methods
        // here depend on this so a failed launch does not crash.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The action and flags are always set. Data and MIME type are added only when the context is
     * non-null and the file exists as a regular file; otherwise the returned intent carries no
     * data.
     */
    public static Intent createFileIntent(Context context, File file) {
        Intent intent = new Intent(StringDecoder.decode(""));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a content URI from
        // FileProvider. NEW_TASK lets the intent be started from a non-activity context, as
        // startFileIntent does with the application context.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null && file.exists() && file.isFile()) {
            Uri data = null;
            // A content URI is used only when both the app's target SDK and the running device are
            // Nougat or newer. In every other case a plain file URI is used.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The FileProvider authority is the package name plus a decoded suffix, so it must
                // match a provider declared in the manifest or getUriForFile throws.
                data = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, StringDecoder.decode(""));
        }
        return intent;
    }

    /**
     * Returns null for a null context but an empty list when nothing matches. An app is kept when
     * its FLAG_SYSTEM bit is clear, so updated system apps, which keep that bit, are left out.
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        if (context == null) {
            return null;
        }
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNames.add(packageInfo.packageName);
            }
        }
        return packageNames;
    }

    /**
     * Records the time on the first call and returns the stored value after that. A stored 0 is
     * read as missing, so the current time is written and returned. The same decoded preference
     * key is used for reading and writing.
     */
    public static long getFirstLaunchTime(Context context) {
        PrefStore pref = new PrefStore(context, StringDecoder.decode(""));
        long time = pref.getLong(StringDecoder.decode(""));
        if (time == 0) {
            time = System.currentTimeMillis();
            pref.putLong(StringDecoder.decode(""), time);
        }
        return time;
    }


    public static Drawable getAppIcon(Context context, ApplicationInfo appInfo) {
        if (context == null || appInfo == null) return null;
        return appInfo.loadIcon(context.getPackageManager());
    }


    /**
     * OutOfMemoryError is caught as well as exceptions, because loading an icon can allocate a
     * large bitmap; both cases give null.
     */
    public static Drawable getAppIconByPackage(Context context, String packageName) {
        if (context == null || packageName == null) return null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            return applicationInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }
        return null;
    }

    /**
     * The returned id refers to the target package's own resources, not this app's. 0 means no
     * icon or a failed lookup.
     */
    public static int getAppIconResId(Context context, String packageName) {
        if (context == null || packageName == null) return 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            return applicationInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }
        return 0;
    }

    /**
     * Returns an empty string instead of null for missing input or a null label, so callers can
     * use the result directly.
     */
    public static String getAppLabel(Context context, ApplicationInfo appInfo) {
        if (context == null || appInfo == null) return "";
        CharSequence cs = appInfo.loadLabel(context.getPackageManager());

        return cs == null ? "" : cs.toString();
    }


    /**
     * A null context or an unknown package throws inside the try, is printed, and leaves the empty
     * default.
     */
    public static String getAppLabelByPackage(Context context, String packageName) {
        String name = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            name = pm.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 获取应用程序的版本号。
     *
     * @param context     上下文。
     * @param packageName 待查询应用的包名。
     * @return 目标应用的版本号。
     */
    public static int getVersionCode(Context context, String packageName) {
        // Starts at 0 so a missing package yields 0. The int versionCode field is read directly.
        int code = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
            code = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }


    /**
     * 获取应用程序的版本号名称。
     *
     * @param context     上下文。
     * @param packageName 待查询应用的包名。
     * @return 目标应用的版本号名称。
     */
    public static String getVersionName(Context context, String packageName) {
        // Defaults to an empty string on failure. A package with no versionName can still return
        // null here.
        String name = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
            name = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * Same failure handling as getAppIconByPackage: a missing component or OutOfMemoryError gives
     * null.
     */
    public static Drawable getActivityIcon(Context context, ComponentName componentName) {
        if (context == null || componentName == null) return null;
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }
        return null;
    }


    /**
     * 获取当前进程名称。
     *
     * @param context 上下文。
     * @return 当前进程名称，获取不到返回null。
     */
    public static String getProcessName(Context context) {
        // Tries three sources in order and returns the first non-empty name:
        // Application.getProcessName on Android P and later, a file whose path is built around
        // this process's pid, then the activity manager's process list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }

        try {
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode("") + pid + StringDecoder.decode(""))));
            // Only the first line is read and trimmed. If the file is empty, readLine returns null
            // and the exception is caught, so the next fallback runs.
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> pids = mActivityManager.getRunningAppProcesses();
        // Reflection is used only when the process list is null. A non-null list with no matching
        // pid falls through and returns null.
        if (pids != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : pids) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } else {
            return getCurrentProcessNameByReflection();
        }

        return null;
    }

    /**
     * Loads a class named by a decoded string without initializing it, then calls a no-argument
     * static method on it through reflection. Any Throwable, or a non-String result, leaves null.
     */
    public static String getCurrentProcessNameByReflection() {
        String processName = null;
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
            Method getProcessNameMethod = c.getDeclaredMethod(StringDecoder.decode(""));
            getProcessNameMethod.setAccessible(true);
            Object obj = getProcessNameMethod.invoke(null);
            if (obj instanceof String) {
                processName = (String) obj;
            }
        } catch (Throwable e) {
        }

        return processName;
    }

    /**
     * Returns null for null input and also when the package has no launchable entry, as
     * getLaunchIntentForPackage does.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        if (packageName == null || context == null) {
            return null;
        }
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }


    public static String getExternalStorageDir() {
        String path = null;
        String state = Environment.getExternalStorageState();
        // The path is returned only when the storage state matches the decoded string, ignoring
        // case. In every other state the result is null.
        if (state.equalsIgnoreCase(StringDecoder.decode(""))) {
            File file = Environment.getExternalStorageDirectory();
            path = file.toString();
        }
        return path;
    }

    public static long getFirstInstallTime(Context context) {
        // A non-zero cached value skips the package manager lookup. On failure nothing is cached,
        // so the next call tries again and this call returns 0.
        if (firstInstallTime != 0) {
            return firstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // This local shadows the static field of the same name. The next assignment stores it
            // into the field, which the final return reads.
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + firstInstallTime + StringDecoder.decode("") + lastUpdateTime);
            AppPackageUtils.firstInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    public static void openFixedActionPage(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppPackageUtils.startActivitySafely(context, intent);
    }

    /**
     * Returns false for a null uri. True means only that startActivity did not throw; a URI no
     * activity can handle throws and gives false.
     */
    public static boolean openUri(Context context, String uri) {
        if (uri == null) {
            return false;
        }

        boolean ret = false;
        Uri content_url = Uri.parse(uri);
        if (content_url != null) {
            Intent homeIntent = new Intent(StringDecoder.decode(""), content_url);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(homeIntent);
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        }
        return ret;
    }

    public static void openOrRequestPermission(Context context) {
        // When the decoded permission is granted, it starts a decoded action without a catch.
        // Otherwise it requests the permission only if the context is an Activity; the result
        // arrives with request code 1001, and other contexts do nothing.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity)
                ActivityCompat.requestPermissions((Activity) context, new String[]{
                        StringDecoder.decode("")}, 1001);
        }
    }

    /**
     * Shared by startFileIntentWithFallback. Its isEnabled result decides whether it, rather than
     * the platform paths, starts file intents.
     */
    private static ActivityStarter starter = new ActivityStarter();

    /**
     * Tries two decoded URI prefixes followed by appPkg and starts the first one an activity
     * resolves. If neither resolves, nothing is launched and no result is reported.
     */
    public static void openPackagePage(Context context, String appPkg) {
        Uri content_url = Uri.parse(StringDecoder.decode("") + appPkg);
        Intent homeIntent = new Intent(StringDecoder.decode(""));
        homeIntent.setData(content_url);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (homeIntent.resolveActivity(context.getPackageManager()) != null) {
            AppPackageUtils.startActivitySafely(context, homeIntent);
        } else {
            homeIntent.setData(Uri.parse(StringDecoder.decode("") + appPkg));
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (homeIntent.resolveActivity(context.getPackageManager()) != null) {
                AppPackageUtils.startActivitySafely(context, homeIntent);
            }
        }
    }


    /**
     * Uses the application context to start, so it relies on the NEW_TASK flag that
     * createFileIntent sets.
     */
    public static boolean startFileIntent(Context context, File file){
        Intent intent = createFileIntent(context, file);
        return startActivitySafely(context.getApplicationContext(), intent);
    }

    /**
     * Chooses one of three launch routes in order: the shared starter when enabled, IntentLauncher
     * on Android Q and later, or startActivitySafely otherwise. No result is returned from any
     * route.
     */
    public static void startFileIntentWithFallback(Context context, File file) {
        Intent intent = createFileIntent(context, file);
        if (starter.isEnabled()) {
            starter.startActivity(context.getApplicationContext(), intent);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                IntentLauncher.launch(context.getApplicationContext(), intent);
            } else {
                AppPackageUtils.startActivitySafely(context.getApplicationContext(), intent);
            }
        }
    }


    /**
     * Same two-step lookup as openPackagePage, using this app's own package name.
     */
    public static void openOwnPackagePage(Context context) {
        Uri content_url = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent homeIntent = new Intent(StringDecoder.decode(""));
        homeIntent.setData(content_url);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (homeIntent.resolveActivity(context.getPackageManager()) != null) {
            AppPackageUtils.startActivitySafely(context, homeIntent);
        } else {
            homeIntent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (homeIntent.resolveActivity(context.getPackageManager()) != null) {
                AppPackageUtils.startActivitySafely(context, homeIntent);
            }
        }
    }

    /**
     * Unlike openFixedActionPage, an exception from startActivity reaches the caller here.
     */
    public static void openActionPageUnsafely(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Goes through startActivitySafely, so a missing handler is printed and ignored.
     */
    public static void openAnotherActionPage(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Builds an explicit intent for the component and asks the package manager for matching
     * activities. A non-empty result means it is installed and resolvable; a null or empty result,
     * or any exception, gives false.
     */
    public static boolean isComponentAvailable(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            return false;
        }

        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> listResolveInfo = pm.queryIntentActivities(intent, 0);
            if (listResolveInfo != null && !listResolveInfo.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }



}
