/*
 * MarginStrategy variant with fixed spacing 8 and clipping off; when isAxisSpacing() is true it
 * pads a view with horizontal spacing on left and right and vertical spacing on top and bottom,
 * otherwise it defers to the base class.
 */
package unnamed;

import android.view.View;

public class PaddingDecoration extends MarginStrategy {

    public PaddingDecoration(int horizontalSpace, int endSpace, int startSpace) {
        super(horizontalSpace, endSpace, startSpace);
    }

    @Override
    public int getSpacing() {
        return 8;
    }

    @Override
    public boolean isClipEnabled() {
        return false;
    }

    @Override
    public void applyPadding(View view) {
        if (isAxisSpacing()) {
            int hSpace = getHorizontalSpacing();
            int vSpace = getVerticalSpacing();
            // E.g. horizontal 4 and vertical 2 give padding left 4, top 2, right 4, bottom 2.
            view.setPadding(hSpace, vSpace, hSpace, vSpace);
        } else {
            super.applyPadding(view);
        }
    }

    @Override
    public void applyPaddingAll(View view, int value) {
        // Sets all four sides to the given value, without using the constructor's spacings.
        view.setPadding(value, value, value, value);
    }
}
