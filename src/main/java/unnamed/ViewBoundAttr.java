package unnamed;

import android.view.View;

/**
 * The maximum height, for views that have one (such as TextView and ImageView) (see {@link BaseTextStyle}).
 */
public class ViewBoundAttr extends FlagAttr {

    public static final int FLAG = 65536;

    public ViewBoundAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, false);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} or {@link #BASE_DEFAULT}
     * @return {@code null} for another flag
     */
    public static ViewBoundAttr create(int val, int baseFlag) {
        return forBase(val, baseFlag, FLAG, ViewBoundAttr::new);
    }

    /**
     * @return the view's maximum height, 0 when it has none
     */
    public static int read(View view) {
        return readInt(view, "getMaxHeight");
    }

    @Override
    public void execute(View view, int val) {
        writeInt(view, "setMaxHeight", val);
    }
}
