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
 * Repairs permissions one after another through the app's accessibility service: it opens each
 * permission's settings page, finds the app's switch there, turns it on and goes back, then moves on.
 * A page where nothing can be done is left after {@link #STEP_TIMEOUT_MS}.
 */
public class PermissionFixManager {

    public interface OnFixProcessListener {

        void onStateChanged(int state);

        /**
         * @param openPermissionActivity true when the permission page was brought back to the front
         */
        void onComplete(boolean openPermissionActivity);

        /**
         * @param su                       true when the accessibility service does the clicking
         * @param accessibilityNotOpenTime how many times the service was found off during this repair
         */
        void onShowGuide(GuideInfo guideInfo, boolean su, int accessibilityNotOpenTime);

        /** Seconds the last step took. */
        void onStepTime(int stepTime);

        void onStart();

        void onHideGuide(GuideInfo guideInfo);
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_OPENING = 1;
    public static final int STATE_SWITCHED = 2;
    public static final int STATE_DONE = 3;

    /** The app type whose repair task is loaded. */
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
     * Starts repairing the given permission codes that are still off.
     *
     * @return false when the accessibility service is off or there is nothing this device can repair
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
     * Ends a running repair without reporting it complete.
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
                // a list of apps: the app's row opens its own page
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

    /** The maker's switches the app cannot read are recorded once the repair turned them on. */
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

    /** A settings page of this app alone (it names the app's package). */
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

    /** The switch in the same row as the app's name. */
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
