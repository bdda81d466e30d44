package unnamed;

import android.view.View;

/**
 * 底部内边距（见 {@link BaseTextStyle}）。
 */
public class BottomPaddingAttr extends FlagAttr {

    public static final int FLAG = 4096;

    public BottomPaddingAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, false);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标志时为 {@code null}
     */
    public static BottomPaddingAttr create(int val, int baseFlag) {
        return forBase(val, baseFlag, FLAG, BottomPaddingAttr::new);
    }

    @Override
    public void execute(View view, int val) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), val);
    }
}
