package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 布局宽度（见 {@link BaseTextStyle}）。
 */
public class WidthAttr extends BaseTextStyle {

    public static final int FLAG = 1;

    public WidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标记时为 {@code null}
     */
    public static WidthAttr create(int val, int baseFlag) {
        switch (baseFlag) {
            case BASE_WIDTH:
                return new WidthAttr(val, FLAG, 0);
            case BASE_HEIGHT:
                return new WidthAttr(val, 0, FLAG);
            case BASE_DEFAULT:
                return new WidthAttr(val, 0, 0);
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
        return true;
    }

    @Override
    public void execute(View view, int val) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = val;
    }
}
