package unnamed;

import android.view.View;

/**
 * 最小宽度（见 {@link BaseTextStyle}）。
 */
public class ViewMetricAttr extends FlagAttr {

    public static final int FLAG = 8192;

    public ViewMetricAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, true);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标记时为 {@code null}
     */
    public static ViewMetricAttr create(int val, int baseFlag) {
        return forBase(val, baseFlag, FLAG, ViewMetricAttr::new);
    }

    /**
     * @return View 的最小宽度
     */
    public static int read(View view) {
        return view.getMinimumWidth();
    }

    @Override
    public void execute(View view, int val) {
        view.setMinimumWidth(val);
    }
}
