package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app's running accessibility service ({@link PermissionFixService}) and hands its events
 * to the registered listeners.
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
     * The connected service, or null while the user has not turned it on.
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
     * The repair is over: the service turns itself off (Android 7 and later), so it does not stay on
     * once it has no more work.
     */
    public void stop() {
        AccessibilityService current = service;
        if (current != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current.disableSelf();
        }
    }
}
