package unnamed;

import android.view.View;

/**
 * 上内边距（见 {@link BaseTextStyle}）。
 */
public class ViewPaddingOffset extends FlagAttr {

    public static final int FLAG = 1024;

    public ViewPaddingOffset(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, false);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标记时为 {@code null}
     */
    public static ViewPaddingOffset forMode(int val, int baseFlag) {
        return forBase(val, baseFlag, FLAG, ViewPaddingOffset::new);
    }

    @Override
    public void execute(View view, int val) {
        view.setPadding(view.getPaddingLeft(), val, view.getPaddingRight(), view.getPaddingBottom());
    }
}
