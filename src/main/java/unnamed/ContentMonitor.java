package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes on the accessibility events of the watched apps (the settings pages a repair opens) to its callback.
 */
public class ContentMonitor {

    public interface Callback {
        void onWindowEvent(AccessibilityService service, AccessibilityEvent event);
    }

    /**
     * The callback the next monitor gets; the permission repair puts itself here while it runs.
     */
    public static final AtomicReference<Callback> listenerHolder = new AtomicReference<>();

    private final List<String> packages = new ArrayList<>();
    private Callback callback;

    public ContentMonitor(Context context, List appList) {
        for (Object name : appList) {
            if (name != null) {
                packages.add(name.toString());
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void handleEvent(AccessibilityService service, AccessibilityEvent event) {
        Callback current = callback;
        if (current == null || event == null || event.getPackageName() == null) {
            return;
        }
        if (packages.contains(event.getPackageName().toString())) {
            current.onWindowEvent(service, event);
        }
    }

    public void release() {
        callback = null;
        packages.clear();
    }
}
