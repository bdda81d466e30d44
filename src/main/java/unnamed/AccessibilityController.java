package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;

import com.imusic.ringshow.accessibilitysuper.model.AccessibilityInternalSetting;
import com.imusic.ringshow.accessibilitysuper.receiver.AccessibilityHomeKeyReceiver;

import java.util.List;

public class AccessibilityController implements AccessibilityListener {

    private static AccessibilityController instance;

    private Context appContext;
    private AccessibilityHomeKeyReceiver homeKeyReceiver = new AccessibilityHomeKeyReceiver();
    private boolean registered;
    private ContentMonitor contentMonitor;
    private Handler handler = new Handler();
    private Runnable pendingTask;

    private AccessibilityInternalSetting settings;

    private AccessibilityController(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized AccessibilityController getInstance(Context context) {
        if (instance == null) {
            instance = new AccessibilityController(context);
        }
        return instance;
    }

    private void clearSettings() {
        settings = null;
    }

    private void startMonitoring() {
        AccessibilityServiceManager.getInstance().addListener(this);

        if (AccessibilityServiceManager.getInstance().getService() == null) {
            Logger.logWithTag("aa", "AccessibilityService is null");
            return;
        }

        List appList = settings.getAppList();
        if (appList == null || appList.size() <= 0) {
            return;
        }

        ContentMonitor.Callback callback = ContentMonitor.listenerHolder.get();
        if (callback == null) {
            return;
        }

        contentMonitor = new ContentMonitor(appContext, appList);
        contentMonitor.setCallback(callback);
    }

    public boolean isSupported(Context context) {
        if (AccessibilityUtils.isBlocked()) {
            return false;
        }

        if (!AccessibilityUtils.isServiceEnabled(context)) {
            return false;
        }

        return true;
    }

    public void stop() {
        release();
    }

    public void destroy(Context context, byte flag) { // Note: context unused beyond unregister
        AccessibilityServiceManager.getInstance().removeListener(this);
        if (registered) {
            unregisterReceiver(context);
            registered = false;
        }
        cancelPending();
        clearSettings();
    }

    public void cancelPending() {
        if (handler != null && pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    public void release() {
        if (handler != null && pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        handler = null;
        pendingTask = null;

        if (contentMonitor != null) {
            contentMonitor.release();
        }
        contentMonitor = null;

        if (settings != null) {
            settings = null;
        }

        if (homeKeyReceiver != null && appContext != null && registered) {
            appContext.unregisterReceiver(homeKeyReceiver);
            registered = false;
        }

        if (appContext != null) {
            appContext = null;
        }

        instance = null;
        AccessibilityServiceManager.getInstance().removeListener(null);
    }

    public void start(Context context, AccessibilityInternalSetting setting) {
        settings = setting;
        registerReceiver(context);
        registered = true;
        startMonitoring();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityService service, AccessibilityEvent event) {
        if (contentMonitor != null) {
            contentMonitor.handleEvent(service, event);
        }
    }

    public void registerReceiver(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(homeKeyReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterReceiver(Context context) {
        try {
            context.unregisterReceiver(homeKeyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
