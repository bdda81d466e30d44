package unnamed;

import android.view.View;

/**
 * The maximum height, for views that have one (such as TextView and ImageView) (see {@link BaseTextStyle}).
 */
public class ViewBoundAttr extends BaseTextStyle {

    public static final int FLAG = 65536;

    public ViewBoundAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} or {@link #BASE_DEFAULT}
     * @return {@code null} for another flag
     */
    public static ViewBoundAttr create(int val, int baseFlag) {
        switch (baseFlag) {
            case BASE_WIDTH:
                return new ViewBoundAttr(val, FLAG, 0);
            case BASE_HEIGHT:
                return new ViewBoundAttr(val, 0, FLAG);
            case BASE_DEFAULT:
                return new ViewBoundAttr(val, 0, 0);
            default:
                return null;
        }
    }

    /**
     * @return the view's maximum height, 0 when it has none
     */
    public static int read(View view) {
        try {
            return (int) view.getClass().getMethod("getMaxHeight").invoke(view);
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
        return false;
    }

    @Override
    public void execute(View view, int val) {
        try {
            view.getClass().getMethod("setMaxHeight", int.class).invoke(view, val);
        } catch (Exception ignored) {
            // the view has no maximum height
        }
    }
}
