package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 持有应用正在运行的无障碍服务（{@link PermissionFixService}），并把其事件
 * 交给已注册的监听器。
 */
public class AccessibilityServiceManager {

    private static final AccessibilityServiceManager INSTANCE = new AccessibilityServiceManager();

    private final List<AccessibilityListener> listeners = new CopyOnWriteArrayList<>();
    private AccessibilityService service;

    private AccessibilityServiceManager() {
    }

    public static AccessibilityServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * 已连接的服务；用户尚未开启时为 null。
     */
    public AccessibilityService getService() {
        return service;
    }

    void setService(AccessibilityService service) {
        this.service = service;
    }

    public void addListener(AccessibilityListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AccessibilityListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    void dispatchEvent(AccessibilityService service, AccessibilityEvent event) {
        for (AccessibilityListener listener : listeners) {
            listener.onAccessibilityEvent(service, event);
        }
    }

    /**
     * 修复结束：服务自行关闭（Android 7 及以上），以免在没有工作后
     * 仍保持开启。
     */
    public void stop() {
        AccessibilityService current = service;
        if (current != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current.disableSelf();
        }
    }
}
