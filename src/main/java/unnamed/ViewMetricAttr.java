package unnamed;

import android.view.View;

/**
 * The minimum width (see {@link BaseTextStyle}).
 */
public class ViewMetricAttr extends FlagAttr {

    public static final int FLAG = 8192;

    public ViewMetricAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, true);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} or {@link #BASE_DEFAULT}
     * @return {@code null} for another flag
     */
    public static ViewMetricAttr create(int val, int baseFlag) {
        return forBase(val, baseFlag, FLAG, ViewMetricAttr::new);
    }

    /**
     * @return the view's minimum width
     */
    public static int read(View view) {
        return view.getMinimumWidth();
    }

    @Override
    public void execute(View view, int val) {
        view.setMinimumWidth(val);
    }
}
