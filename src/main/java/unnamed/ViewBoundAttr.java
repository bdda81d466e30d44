package unnamed;

import android.view.View;

/**
 * 最大高度，用于有最大高度的 View（例如 TextView 和 ImageView）（见 {@link BaseTextStyle}）。
 */
public class ViewBoundAttr extends FlagAttr {

    public static final int FLAG = 65536;

    public ViewBoundAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, false);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标记时为 {@code null}
     */
    public static ViewBoundAttr create(int val, int baseFlag) {
        return forBase(val, baseFlag, FLAG, ViewBoundAttr::new);
    }

    /**
     * @return View 的最大高度，没有时为 0
     */
    public static int read(View view) {
        return readInt(view, "getMaxHeight");
    }

    @Override
    public void execute(View view, int val) {
        writeInt(view, "setMaxHeight", val);
    }
}
