package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service: once the user turns it on, it lets the permission repair read and
 * click the system settings pages. Its events go to the listeners of {@link AccessibilityServiceManager}.
 */
public class PermissionFixService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityServiceManager.getInstance().setService(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityServiceManager.getInstance().dispatchEvent(this, event);
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (AccessibilityServiceManager.getInstance().getService() == this) {
            AccessibilityServiceManager.getInstance().setService(null);
        }
        return super.onUnbind(intent);
    }
}
