package unnamed;

import android.view.View;

/**
 * 最小宽度（见 {@link BaseTextStyle}）。
 */
public class ViewMetricAttr extends BaseTextStyle {

    public static final int FLAG = 8192;

    public ViewMetricAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标记时为 {@code null}
     */
    public static ViewMetricAttr create(int val, int baseFlag) {
        switch (baseFlag) {
            case BASE_WIDTH:
                return new ViewMetricAttr(val, FLAG, 0);
            case BASE_HEIGHT:
                return new ViewMetricAttr(val, 0, FLAG);
            case BASE_DEFAULT:
                return new ViewMetricAttr(val, 0, 0);
            default:
                return null;
        }
    }

    /**
     * @return View 的最小宽度
     */
    public static int read(View view) {
        return view.getMinimumWidth();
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
        view.setMinimumWidth(val);
    }
}
