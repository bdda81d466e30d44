package unnamed;

import android.view.View;

/**
 * 最大高度，用于有最大高度的 View（例如 TextView 和 ImageView）（见 {@link BaseTextStyle}）。
 */
public class ViewBoundAttr extends BaseTextStyle {

    public static final int FLAG = 65536;

    public ViewBoundAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标记时为 {@code null}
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
     * @return View 的最大高度，没有时为 0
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
            // View 没有最大高度
        }
    }
}
