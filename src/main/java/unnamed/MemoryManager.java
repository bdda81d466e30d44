package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 查找正在运行的应用及其占用的内存，并停止选中的应用。
 * <p>
 * 发给已注册 handler 的消息：扫描开始时为 {@link #MSG_SCAN_START}，
 * 每找到一个应用为 {@link #MSG_SCAN_ITEM}（obj：该 {@link BoostAppInfo}），扫描结束时为 {@link #MSG_SCAN_END}
 * （obj：它们的 ArrayList）；清理之后为调用方给出的消息码（obj：
 * 已停止的包名 ArrayList）。
 */
public class MemoryManager extends BaseManager {

    public static final int MSG_SCAN_START = 30100;
    public static final int MSG_SCAN_ITEM = 30101;
    public static final int MSG_SCAN_END = 30102;

    private static volatile MemoryManager instance;

    private final Context context;
    private volatile ArrayList<BoostAppInfo> lastScan;
    private volatile Thread scanThread;

    private MemoryManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MemoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MemoryManager.class) {
                if (instance == null) {
                    instance = new MemoryManager(context);
                }
            }
        }
        return instance;
    }

    public static MemoryManager get(Context context) {
        return getInstance(context);
    }

    public void registerCallback(Handler handler) {
        addHandler(MSG_SCAN_START, handler);
        addHandler(MSG_SCAN_ITEM, handler);
        addHandler(MSG_SCAN_END, handler);
    }

    public void unregisterCallback(Handler handler) {
        removeHandler(handler);
    }

    /**
     * 开始扫描，已有扫描在运行时不开始。
     */
    public void start() {
        scanMemory();
    }

    /**
     * 停止正在运行的扫描；之后不再发送结束消息。
     */
    public synchronized void stop() {
        if (scanThread != null) {
            scanThread.interrupt();
            scanThread = null;
        }
    }

    public synchronized void scanMemory() {
        if (scanThread != null && scanThread.isAlive()) {
            return;
        }
        scanThread = new Thread("memory-scan") {
            @Override
            public void run() {
                send(MSG_SCAN_START, null);
                ArrayList<BoostAppInfo> apps = new ArrayList<>();
                for (BoostAppInfo info : findRunningApps()) {
                    if (isInterrupted()) {
                        return;
                    }
                    apps.add(info);
                    send(MSG_SCAN_ITEM, info);
                }
                if (isInterrupted()) {
                    return;
                }
                lastScan = apps;
                send(MSG_SCAN_END, new ArrayList<>(apps));
            }
        };
        scanThread.start();
    }

    /**
     * 停止给定应用的后台进程，然后发送给定的消息码。
     */
    public void cleanMemory(final List<String> packageNames, final int what) {
        final ArrayList<String> packages = new ArrayList<>(packageNames);
        new Thread("memory-clean") {
            @Override
            public void run() {
                killAll(packages);
                send(what, packages);
            }
        }.start();
    }

    /**
     * 加速结束：停止上次扫描中被选中的应用。
     */
    public void finishBoost() {
        ArrayList<BoostAppInfo> apps = lastScan;
        if (apps == null) {
            return;
        }
        ArrayList<String> packages = new ArrayList<>();
        for (BoostAppInfo info : apps) {
            if (info.isSelected()) {
                packages.add(info.getPackageName());
            }
        }
        killAll(packages);
        lastScan = null;
    }

    /**
     * 丢弃上次扫描的结果。
     */
    public void clearMemory() {
        lastScan = null;
    }

    private void killAll(List<String> packages) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        for (String packageName : packages) {
            if (packageName != null && !packageName.equals(context.getPackageName())) {
                am.killBackgroundProcesses(packageName);
            }
        }
    }

    private List<BoostAppInfo> findRunningApps() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<BoostAppInfo> result = new ArrayList<>();
        if (am == null) {
            return result;
        }
        // 包名 -> pid 列表
        Map<String, List<Integer>> pidsByPackage = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    addPid(pidsByPackage, pkg, process.pid);
                }
            }
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service != null) {
                    addPid(pidsByPackage, service.service.getPackageName(), service.pid);
                }
            }
        }
        PackageManager pm = context.getPackageManager();
        for (Map.Entry<String, List<Integer>> entry : pidsByPackage.entrySet()) {
            String pkg = entry.getKey();
            if (pkg.equals(context.getPackageName())) {
                continue;
            }
            BoostAppInfo info = new BoostAppInfo();
            info.setPackageName(pkg);
            info.setAppName(pkg);
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(pkg, 0);
                info.setAppName(String.valueOf(pm.getApplicationLabel(appInfo)));
                info.setSystemApp((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            info.setMemorySize(memoryOf(am, entry.getValue()));
            info.setSelected(!info.isSystemApp());
            result.add(info);
        }
        return result;
    }

    private static void addPid(Map<String, List<Integer>> pidsByPackage, String pkg, int pid) {
        List<Integer> pids = pidsByPackage.get(pkg);
        if (pids == null) {
            pids = new ArrayList<>();
            pidsByPackage.put(pkg, pids);
        }
        if (pid > 0 && !pids.contains(pid)) {
            pids.add(pid);
        }
    }

    /**
     * 这些进程占用的内存（总 PSS，单位字节）。
     */
    private static long memoryOf(ActivityManager am, List<Integer> pids) {
        if (pids.isEmpty()) {
            return 0;
        }
        int[] pidArray = new int[pids.size()];
        for (int i = 0; i < pidArray.length; i++) {
            pidArray[i] = pids.get(i);
        }
        long total = 0;
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(pidArray);
        if (infos != null) {
            for (Debug.MemoryInfo info : infos) {
                total += info.getTotalPss() * 1024L;
            }
        }
        return total;
    }

    private void send(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        notifyHandlers(msg);
    }
}
