package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The right margin (see {@link BaseTextStyle}).
 */
public class RightAttr extends FlagAttr {

    public static final int FLAG = 128;

    public RightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, true);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} or {@link #BASE_DEFAULT}
     * @return {@code null} for another flag
     */
    public static RightAttr create(int val, int baseFlag) {
        return forBase(val, baseFlag, FLAG, RightAttr::new);
    }

    @Override
    public void execute(View view, int val) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = val;
    }
}
