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
 * 界面扫描用：当前所有窗口的根 View
 */
public final class ViewUtils {

    private static List<View> rootViews = Collections.emptyList();

    private ViewUtils() {
    }

    /**
     * 重新取窗口的根 View（系统的 WindowManagerGlobal；取不到时用最上层 Activity 的 DecorView）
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
     * 不参与扫描：标为对无障碍服务隐藏（含子 View）的 View
     */
    public static boolean isIgnored(View view) {
        return view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
    }
}
