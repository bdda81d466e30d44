package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 布局宽度（见 {@link BaseTextStyle}）。
 */
public class WidthAttr extends FlagAttr {

    public static final int FLAG = 1;

    public WidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, true);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标记时为 {@code null}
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
