package unnamed;

import android.view.View;

/**
 * 最大宽度，用于有最大宽度的 View（例如 TextView 和 ImageView）（见 {@link BaseTextStyle}）。
 */
public class ViewExtentAttr extends BaseTextStyle {

    public static final int FLAG = 16384;

    public ViewExtentAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标记时为 {@code null}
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
     * @return View 的最大宽度，没有时为 0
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
            // View 没有最大宽度
        }
    }
}
