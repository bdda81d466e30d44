package unnamed;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * For the UI scan: the root Views of all current windows
 */
public final class ViewUtils {

    private static List<View> rootViews = Collections.emptyList();

    private ViewUtils() {
    }

    /**
     * Gets the windows' root Views again (the system's WindowManagerGlobal; when unavailable, the topmost Activity's DecorView)
     */
    @SuppressWarnings("unchecked")
    public static synchronized void refreshRoots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = global.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            Object value = views.get(instance);
            if (value instanceof List) {
                roots.addAll((List<View>) value);
            }
        } catch (Throwable e) {
            roots.clear();
        }
        if (roots.isEmpty()) {
            Activity top = ActivityUtils.getTopActivity();
            if (top != null && top.getWindow() != null) {
                roots.add(top.getWindow().getDecorView());
            }
        }
        rootViews = roots;
    }

    public static synchronized List<View> getRootViews() {
        return new ArrayList<>(rootViews);
    }

    /**
     * Left out of the scan: Views marked as hidden from accessibility services (including their child Views)
     */
    public static boolean isIgnored(View view) {
        return view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
    }
}
