package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * Receives the events of the app's accessibility service through {@link AccessibilityServiceManager}.
 */
public interface AccessibilityListener {

    void onAccessibilityEvent(AccessibilityService service, AccessibilityEvent event);
}
