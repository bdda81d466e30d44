package unnamed;

import android.view.View;

/**
 * 上内边距（见 {@link BaseTextStyle}）。
 */
public class ViewPaddingOffset extends BaseTextStyle {

    public static final int FLAG = 1024;

    public ViewPaddingOffset(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标记时为 {@code null}
     */
    public static ViewPaddingOffset forMode(int val, int baseFlag) {
        switch (baseFlag) {
            case BASE_WIDTH:
                return new ViewPaddingOffset(val, FLAG, 0);
            case BASE_HEIGHT:
                return new ViewPaddingOffset(val, 0, FLAG);
            case BASE_DEFAULT:
                return new ViewPaddingOffset(val, 0, 0);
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
        view.setPadding(view.getPaddingLeft(), val, view.getPaddingRight(), view.getPaddingBottom());
    }
}
