package unnamed;

import android.view.View;

/**
 * The minimum width (see {@link BaseTextStyle}).
 */
public class ViewMetricAttr extends BaseTextStyle {

    public static final int FLAG = 8192;

    public ViewMetricAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} or {@link #BASE_DEFAULT}
     * @return {@code null} for another flag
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
     * @return the view's minimum width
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
