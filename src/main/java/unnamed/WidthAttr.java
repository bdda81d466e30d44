package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The layout width (see {@link BaseTextStyle}).
 */
public class WidthAttr extends FlagAttr {

    public static final int FLAG = 1;

    public WidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, true);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} or {@link #BASE_DEFAULT}
     * @return {@code null} for another flag
     */
    public static WidthAttr create(int val, int baseFlag) {
        return forBase(val, baseFlag, FLAG, WidthAttr::new);
    }

    @Override
    public void execute(View view, int val) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = val;
    }
}
