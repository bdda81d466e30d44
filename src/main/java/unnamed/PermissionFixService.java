package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * 应用的无障碍服务：用户开启后，权限修复可以读取并点击系统设置页面。
 * 其事件交给 {@link AccessibilityServiceManager} 的监听器。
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
