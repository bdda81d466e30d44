package unnamed;

import android.view.View;

/**
 * The maximum width, for views that have one (such as TextView and ImageView) (see {@link BaseTextStyle}).
 */
public class ViewExtentAttr extends BaseTextStyle {

    public static final int FLAG = 16384;

    public ViewExtentAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} or {@link #BASE_DEFAULT}
     * @return {@code null} for another flag
     */
    public static ViewExtentAttr create(int val, int baseFlag) {
        switch (baseFlag) {
            case BASE_WIDTH:
                return new ViewExtentAttr(val, FLAG, 0);
            case BASE_HEIGHT:
                return new ViewExtentAttr(val, 0, FLAG);
            case BASE_DEFAULT:
                return new ViewExtentAttr(val, 0, 0);
            default:
                return null;
        }
    }

    /**
     * @return the view's maximum width, 0 when it has none
     */
    public static int read(View view) {
        try {
            return (int) view.getClass().getMethod("getMaxWidth").invoke(view);
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Override
    public int attrVal() {
        return FLAG;
    }

    @Override
    public boolean defaultBaseWidth() {
        return true;
    }

    @Override
    public void execute(View view, int val) {
        try {
            view.getClass().getMethod("setMaxWidth", int.class).invoke(view, val);
        } catch (Exception ignored) {
            // the view has no maximum width
        }
    }
}
