package unnamed;

import android.view.View;

/**
 * 最大宽度，用于有最大宽度的 View（例如 TextView 和 ImageView）（见 {@link BaseTextStyle}）。
 */
public class ViewExtentAttr extends FlagAttr {

    public static final int FLAG = 16384;

    public ViewExtentAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, true);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标记时为 {@code null}
     */
    public static ViewExtentAttr create(int val, int baseFlag) {
        return forBase(val, baseFlag, FLAG, ViewExtentAttr::new);
    }

    /**
     * @return View 的最大宽度，没有时为 0
     */
    public static int read(View view) {
        return readInt(view, "getMaxWidth");
    }

    @Override
    public void execute(View view, int val) {
        writeInt(view, "setMaxWidth", val);
    }
}
