/*
 * A MarginStrategy variant that applies the offset as left padding instead of a margin, keeping
 * the view's top, right and bottom padding, and reports flag 512 with isPadding true.
 */
package unnamed;

import android.view.View;

public class PaddingStrategy extends MarginStrategy {

    public PaddingStrategy(int feature, int left, int right) {
        super(feature, left, right);
    }

    @Override
    public void applyOffset(View view, int offset) {
        view.setPadding(offset, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    public int getFlag() {
        return 512;
    }

    @Override
    public boolean isPadding() {
        return true;
    }

    /**
     * Direction 1 passes 512 as the left value, 2 passes it as the right value, 3 passes zero for
     * both, and any other direction returns null.
     */
    public static PaddingStrategy create(int feature, int direction) {
        switch (direction) {
            case 1:
                return new PaddingStrategy(feature, 512, 0);
            case 2:
                return new PaddingStrategy(feature, 0, 512);
            case 3:
                return new PaddingStrategy(feature, 0, 0);
            default:

        }
        return null;
    }
}
