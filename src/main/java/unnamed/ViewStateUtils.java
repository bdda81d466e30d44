package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Whether a View is really shown on the screen
 */
public final class ViewStateUtils {

    private ViewStateUtils() {
    }

    /**
     * The View itself and every parent View are visible with alpha above 0, and it has a visible area on the screen
     */
    public static boolean isShown(View view) {
        return view != null && view.isShown() && view.getAlpha() > 0f
                && view.getGlobalVisibleRect(new Rect());
    }
}
