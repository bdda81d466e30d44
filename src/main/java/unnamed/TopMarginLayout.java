/*
 * Builds a non-floating layout strategy that pushes a view down by setting its top margin. create
 * turns a type code into the two bar-height arguments that MarginStrategy receives.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 距离顶部有偏移量的布局
 */

public class TopMarginLayout extends MarginStrategy {

    /**
     * 按类型创建TopMarginLayout
     * @param position 位置
     * @param marginType 偏移类型
     * @return 类型未知时返回null
     */
    public static TopMarginLayout create(int position, int marginType) {
        // Type 1 gives heights (64, 0), type 2 gives (0, 64) and type 3 gives (0, 0). Any other
        // code returns null, so callers must check the result.
        switch (marginType) {
            case 1:
                return new TopMarginLayout(position, 64, 0);
            case 2:
                return new TopMarginLayout(position, 0, 64);
            case 3:
                return new TopMarginLayout(position, 0, 0);
            default:
                return null;
        }
    }

    public TopMarginLayout(int position, int statusBarHeightS, int bottomBarHeightS) {
        super(position, statusBarHeightS, bottomBarHeightS);
    }

    @Override
    public void applyTopMargin(View view, int topMargin) {
        // Views whose layout params carry no margins are left unchanged.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = topMargin;
    }

    @Override
    public boolean isFloating() {
        return false;
    }

    @Override
    public int getOffset() {
        // Always 64, whatever heights were passed to the constructor.
        return 64;
    }
}
