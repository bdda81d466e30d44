package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 布局高度（见 {@link BaseTextStyle}）。
 */
public class HeightAttr extends BaseTextStyle {

    public static final int FLAG = 2;

    public HeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}、{@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 其他标志时为 {@code null}
     */
    public static HeightAttr create(int val, int baseFlag) {
        switch (baseFlag) {
            case BASE_WIDTH:
                return new HeightAttr(val, FLAG, 0);
            case BASE_HEIGHT:
                return new HeightAttr(val, 0, FLAG);
            case BASE_DEFAULT:
                return new HeightAttr(val, 0, 0);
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
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = val;
    }
}
