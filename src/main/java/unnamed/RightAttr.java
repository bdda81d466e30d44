package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 右外边距（见 {@link BaseTextStyle}）。
 */
public class RightAttr extends FlagAttr {

    public static final int FLAG = 128;

    public RightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, true);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标记时为 {@code null}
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
