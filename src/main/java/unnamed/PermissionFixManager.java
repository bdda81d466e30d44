package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.imusic.ringshow.accessibilitysuper.model.AccessibilityInternalSetting;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * 通过应用的无障碍服务逐个修复权限：打开每个权限的设置页面，找到其中应用的开关，
 * 打开开关后返回，再处理下一个。
 * 无法操作的页面在 {@link #STEP_TIMEOUT_MS} 之后离开。
 */
public class PermissionFixManager {

    public interface OnFixProcessListener {

        void onStateChanged(int state);

        /**
         * @param openPermissionActivity 权限页面被重新带回前台时为 true
         */
        void onComplete(boolean openPermissionActivity);

        /**
         * @param su                       由无障碍服务进行点击时为 true
         * @param accessibilityNotOpenTime 本次修复中发现服务未开启的次数
         */
        void onShowGuide(GuideInfo guideInfo, boolean su, int accessibilityNotOpenTime);

        /** 上一步所用的秒数。 */
        void onStepTime(int stepTime);

        void onStart();

        void onHideGuide(GuideInfo guideInfo);
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_OPENING = 1;
    public static final int STATE_SWITCHED = 2;
    public static final int STATE_DONE = 3;

    /** 已加载其修复任务的应用类型。 */
    private static final int APP_TYPE = 1;
    static final long STEP_TIMEOUT_MS = 8000;
    private static final long BACK_DELAY_MS = 600;
    private static final int PARENT_DEPTH = 3;

    private static PermissionFixManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Deque<GuideInfo> queue = new ArrayDeque<>();
    private final Runnable timeout = this::onStepTimeout;
    private final ContentMonitor.Callback monitorCallback = this::onWindowEvent;

    private Context context;
    private Class<? extends Activity> hostClass;
    private OnFixProcessListener listener;
    private GuideInfo current;
    private boolean running;
    private boolean stepDone;
    private boolean openedRow;
    private long stepStart;
    private int serviceOffCount;

    public static synchronized PermissionFixManager getInstance() {
        if (instance == null) {
            instance = new PermissionFixManager();
        }
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 开始修复给定的、仍未开启的权限码。
     *
     * @return 无障碍服务未开启或本设备没有可修复的权限时返回 false
     */
    public boolean start(Activity host, List<Integer> types, OnFixProcessListener listener) {
        if (running) {
            return true;
        }
        context = host.getApplicationContext();
        if (AccessibilityServiceManager.getInstance().getService() == null) {
            serviceOffCount++;
            return false;
        }
        AccessibilityTaskState task = new AccessibilityTaskState();
        if (!task.loadWithType(APP_TYPE)) {
            return false;
        }
        queue.clear();
        List<String> packages = new ArrayList<>();
        for (GuideInfo guide : task.items) {
            if (!types.contains(guide.getType()) || isGranted(guide.getType())) {
                continue;
            }
            Intent intent = guide.resolveIntent(context);
            if (intent == null) {
                continue;
            }
            queue.add(guide);
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && !packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        if (queue.isEmpty()) {
            return false;
        }
        this.hostClass = host.getClass();
        this.listener = listener;
        running = true;

        AccessibilityInternalSetting setting = task.getSettings();
        setting.setAppList(packages);
        ContentMonitor.listenerHolder.set(monitorCallback);
        AccessibilityController.getInstance(context).start(context, setting);

        if (listener != null) {
            listener.onStart();
        }
        next();
        return true;
    }

    /**
     * 结束正在进行的修复，不上报完成。
     */
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        current = null;
        listener = null;
        releaseMonitor();
    }

    private void next() {
        handler.removeCallbacks(timeout);
        current = queue.poll();
        if (current == null) {
            finish();
            return;
        }
        Intent intent = current.resolveIntent(context);
        if (intent == null) {
            next();
            return;
        }
        stepDone = false;
        openedRow = false;
        stepStart = SystemClock.elapsedRealtime();
        setState(STATE_OPENING);
        if (listener != null) {
            listener.onShowGuide(current, true, serviceOffCount);
        }
        try {
            context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            e.printStackTrace();
            endStep();
            return;
        }
        handler.postDelayed(timeout, STEP_TIMEOUT_MS);
    }

    private void onWindowEvent(final AccessibilityService service, AccessibilityEvent event) {
        if (!running || current == null || stepDone) {
            return;
        }
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        if (root == null) {
            return;
        }
        String label = appLabel();
        List<AccessibilityNodeInfo> labelNodes = root.findAccessibilityNodeInfosByText(label);
        AccessibilityNodeInfo toggle = null;
        if (isAppPage(current.resolveIntent(context)) || openedRow) {
            toggle = findCheckable(root);
        } else if (!labelNodes.isEmpty()) {
            toggle = findCheckableNear(labelNodes.get(0));
            if (toggle == null && clickClickable(labelNodes.get(0))) {
                // 应用列表：点击应用所在行打开它自己的页面
                openedRow = true;
                return;
            }
        }
        if (toggle == null) {
            return;
        }
        if (!toggle.isChecked()) {
            clickClickable(toggle);
        }
        rememberRomSwitch(current.getType());
        stepDone = true;
        setState(STATE_SWITCHED);
        handler.removeCallbacks(timeout);
        handler.postDelayed(() -> {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
            if (openedRow) {
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
            }
            endStep();
        }, BACK_DELAY_MS);
    }

    private void onStepTimeout() {
        AccessibilityService service = AccessibilityServiceManager.getInstance().getService();
        if (service != null) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        }
        endStep();
    }

    private void endStep() {
        if (!running) {
            return;
        }
        handler.removeCallbacks(timeout);
        if (listener != null && current != null) {
            listener.onHideGuide(current);
            listener.onStepTime((int) ((SystemClock.elapsedRealtime() - stepStart) / 1000));
        }
        next();
    }

    private void finish() {
        running = false;
        releaseMonitor();
        setState(STATE_DONE);
        boolean reopened = false;
        if (hostClass != null) {
            try {
                context.startActivity(new Intent(context, hostClass)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                reopened = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        OnFixProcessListener done = listener;
        listener = null;
        if (done != null) {
            done.onComplete(reopened);
        }
    }

    private void releaseMonitor() {
        ContentMonitor.listenerHolder.compareAndSet(monitorCallback, null);
        AccessibilityController controller = AccessibilityController.getInstance(context);
        controller.destroy(context, (byte) 0);
        controller.stop();
    }

    private void setState(int state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    private boolean isGranted(int type) {
        return PermissionHelper.getPermissionStatus(context, type, PermissionHelper.DENIED) == PermissionHelper.GRANTED;
    }

    /** 应用无法读取的厂商开关，在修复打开它们之后记录下来。 */
    private void rememberRomSwitch(int type) {
        if (type == 3) {
            RomPermissionBase.rememberGranted(context, 4);
        } else if (type == 32 || type == 100) {
            RomPermissionBase.rememberGranted(context, type);
        }
    }

    private String appLabel() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** 只属于本应用的设置页面（页面中有应用的包名）。 */
    private boolean isAppPage(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getData() != null && "package".equals(intent.getData().getScheme())) {
            return true;
        }
        return intent.hasExtra(Settings.EXTRA_APP_PACKAGE) || intent.hasExtra("extra_pkgname");
    }

    private static AccessibilityNodeInfo findCheckable(AccessibilityNodeInfo node) {
        if (node == null) {
            return null;
        }
        if (node.isCheckable()) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findCheckable(node.getChild(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 与应用名称在同一行的开关。 */
    private static AccessibilityNodeInfo findCheckableNear(AccessibilityNodeInfo labelNode) {
        AccessibilityNodeInfo parent = labelNode.getParent();
        for (int depth = 0; parent != null && depth < PARENT_DEPTH; depth++) {
            AccessibilityNodeInfo found = findCheckable(parent);
            if (found != null) {
                return found;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private static boolean clickClickable(AccessibilityNodeInfo node) {
        AccessibilityNodeInfo target = node;
        while (target != null && !target.isClickable()) {
            target = target.getParent();
        }
        return target != null && target.performAction(AccessibilityNodeInfo.ACTION_CLICK);
    }
}
