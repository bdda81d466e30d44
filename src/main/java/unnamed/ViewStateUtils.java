package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * View 是否真的显示在屏幕上
 */
public final class ViewStateUtils {

    private ViewStateUtils() {
    }

    /**
     * 自身与各级父 View 可见、不透明度大于 0，且在屏幕上有可见区域
     */
    public static boolean isShown(View view) {
        return view != null && view.isShown() && view.getAlpha() > 0f
                && view.getGlobalVisibleRect(new Rect());
    }
}
