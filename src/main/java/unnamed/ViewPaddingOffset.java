package unnamed;

import android.view.View;

/**
 * The top padding (see {@link BaseTextStyle}).
 */
public class ViewPaddingOffset extends BaseTextStyle {

    public static final int FLAG = 1024;

    public ViewPaddingOffset(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} or {@link #BASE_DEFAULT}
     * @return {@code null} for another flag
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
