package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The layout height (see {@link BaseTextStyle}).
 */
public class HeightAttr extends FlagAttr {

    public static final int FLAG = 2;

    public HeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, false);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} or {@link #BASE_DEFAULT}
     * @return {@code null} for another flag
     */
    public static HeightAttr create(int val, int baseFlag) {
        return forBase(val, baseFlag, FLAG, HeightAttr::new);
    }

    @Override
    public void execute(View view, int val) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = val;
    }
}
