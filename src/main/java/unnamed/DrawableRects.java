/*
 * Builds a Rect that has a drawable's intrinsic size and is centred on a given point.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableRects {
    public static Rect createCenteredRect(int centerX, int centerY, Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Integer halving drops odd remainders: width 5 at centerX 10 gives left 8 and right 12, a
        // rect 4 wide.
        int left = centerX - width / 2;
        int top = centerY - height / 2;
        int right = centerX + width / 2;
        int bottom = centerY + height / 2;
        return new Rect(left, top, right, bottom);
    }
}
