/*
 * A margin strategy that sets the bottom margin of a view. forMode maps a slide mode to preset
 * constructor values, and the bottom margin is applied only to views whose layout params support
 * margins.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 底部边距策略
 */
public class BottomMarginStrategy extends MarginStrategy {

    public BottomMarginStrategy(int adWidth, int adHeight, int maxOffset) {
        super(adWidth, adHeight, maxOffset);
    }

    /**
     * 根据显示模式创建策略，工厂方法
     */
    public static BottomMarginStrategy forMode(int maxHeight, int slideMode) {
        // maxHeight is passed as the first constructor argument. Mode 1 gives (maxHeight, 256, 0),
        // mode 2 gives (maxHeight, 0, 256) and mode 3 gives (maxHeight, 0, 0); any other mode
        // returns null, so callers must check the result.
        switch (slideMode) {
            case 1:
                return new BottomMarginStrategy(maxHeight, 256, 0);
            case 2:
                return new BottomMarginStrategy(maxHeight, 0, 256);
            case 3:
                return new BottomMarginStrategy(maxHeight, 0, 0);
            default:
                return null;
        }
    }

    @Override
    public void applyBottomMargin(View view, int bottomMargin) {
        // Views whose layout params are not MarginLayoutParams are left unchanged.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = bottomMargin;
    }

    @Override
    public boolean isFullWidth() {
        return false;
    }

    @Override
    public int getMaxOffset() {
        // Returns the fixed 256 whatever maxOffset was given to the constructor.
        return 256;
    }
}
