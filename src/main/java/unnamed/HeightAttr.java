package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 布局高度（见 {@link BaseTextStyle}）。
 */
public class HeightAttr extends FlagAttr {

    public static final int FLAG = 2;

    public HeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, false);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标志时为 {@code null}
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
