package unnamed;

import android.view.View;

/**
 * The maximum width, for views that have one (such as TextView and ImageView) (see {@link BaseTextStyle}).
 */
public class ViewExtentAttr extends FlagAttr {

    public static final int FLAG = 16384;

    public ViewExtentAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, true);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} or {@link #BASE_DEFAULT}
     * @return {@code null} for another flag
     */
    public static ViewExtentAttr create(int val, int baseFlag) {
        return forBase(val, baseFlag, FLAG, ViewExtentAttr::new);
    }

    /**
     * @return the view's maximum width, 0 when it has none
     */
    public static int read(View view) {
        return readInt(view, "getMaxWidth");
    }

    @Override
    public void execute(View view, int val) {
        writeInt(view, "setMaxWidth", val);
    }
}
