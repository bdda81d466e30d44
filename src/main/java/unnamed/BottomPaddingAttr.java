package unnamed;

import android.view.View;

/**
 * 底部内边距（见 {@link BaseTextStyle}）。
 */
public class BottomPaddingAttr extends BaseTextStyle {

    public static final int FLAG = 4096;

    public BottomPaddingAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标志时为 {@code null}
     */
    public static BottomPaddingAttr create(int val, int baseFlag) {
        switch (baseFlag) {
            case BASE_WIDTH:
                return new BottomPaddingAttr(val, FLAG, 0);
            case BASE_HEIGHT:
                return new BottomPaddingAttr(val, 0, FLAG);
            case BASE_DEFAULT:
                return new BottomPaddingAttr(val, 0, 0);
            default:
                return null;
        }
    }

    @Override
    public int attrVal() {
        return FLAG;
    }

    @Override
    public boolean defaultBaseWidth() {
        return false;
    }

    @Override
    public void execute(View view, int val) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), val);
    }
}
