/*
 * A text style that applies its padding only to the right side of a view and keeps the other three
 * sides. Its factory picks constructor values from a position code.
 */
package unnamed;

import android.view.View;

public class RightPaddingStyle extends BaseTextStyle {

    public RightPaddingStyle(int position, int defaultPaddingRight, int maxPaddingRight) {
        super(position, defaultPaddingRight, maxPaddingRight);
    }

    public static RightPaddingStyle createPaddingStyle(int flag, int position) {
        RightPaddingStyle paddingStyle = null;
        // Position 1 passes 2048 as the default padding, 2 passes it as the max, and 3 passes
        // zeros. Any other position returns null, so callers must check. The factory's flag goes
        // into the constructor's position parameter.
        switch (position) {
            case 1:
                paddingStyle = new RightPaddingStyle(flag, 2048, 0);
                break;
            case 2:
                paddingStyle = new RightPaddingStyle(flag, 0, 2048);
                break;
            case 3:
                paddingStyle = new RightPaddingStyle(flag, 0, 0);
                break;
            default:
                break;
        }
        return paddingStyle;
    }

    @Override
    public void applyRightPadding(View targetView, int rightPadding) {
        targetView.setPadding(
                targetView.getPaddingLeft(),
                targetView.getPaddingTop(),
                rightPadding,
                targetView.getPaddingBottom());
    }

    @Override
    public boolean isPaddingEnabled() {
        // Padding is always enabled, and getPaddingValue always returns 2048, whatever values the
        // constructor received.
        return true;
    }

    @Override
    public int getPaddingValue() {
        return 2048;
    }
}
