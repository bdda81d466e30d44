/*
 * A MarginStrategy variant that drives a view's minimum height instead of a margin, reporting
 * 32768 as its mask and false from isMarginBased. The factory chooses the min and max values
 * passed to the parent according to a mode. getMinimumHeight reads the current value across API
 * levels.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinHeightStrategy extends MarginStrategy {

    public MinHeightStrategy(int id, int min, int max) {
        super(id, min, max);
    }

    /**
     * Mode 1 passes 32768 as min and 0 as max, and mode 2 does the reverse. Mode 3 passes zero for
     * both, and any other mode returns null, so callers must check.
     */
    public static MinHeightStrategy createStrategy(int id, int mode) {
        switch (mode) {
            case 1:
                return new MinHeightStrategy(id, 32768, 0);
            case 2:
                return new MinHeightStrategy(id, 0, 32768);
            case 3:
                return new MinHeightStrategy(id, 0, 0);
            default:
                return null;
        }
    }

    @Override
    public void setValue(View view, int value) {
        // Exceptions from setMinimumHeight are swallowed, so a failed update leaves the view as it
        // was.
        try {
            view.setMinimumHeight(value);
        } catch (Exception e) {
        }
    }

    @Override
    public int getMask() {
        return 32768;
    }

    @Override
    public boolean isMarginBased() {
        return false;
    }

    public static int getMinimumHeight(View view) {
        // API 16 and up read View.getMinimumHeight directly. Older versions look up the mMinHeight
        // field by reflection and return 0 if that fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return view.getMinimumHeight();
        } else {
            try {
                Field field = view.getClass().getField("mMinHeight");
                field.setAccessible(true);
                return (Integer) (field.get(view));
            } catch (Exception e) {
                return 0;
            }
        }
    }

}
