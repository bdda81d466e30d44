/*
 * A MarginStrategy for text that always reports four lines, never bold, and sets text size in raw
 * pixels. A factory picks the other two constructor values by mode.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TextStyleConfig extends MarginStrategy {

    public TextStyleConfig(int maxLines, int topMargin, int bottomMargin) {
        super(maxLines,topMargin,bottomMargin);
    }

    /**
     * Modes 1, 2 and 3 give (4,0), (0,4) and (0,0) as the second and third arguments. marginDp
     * always goes first, and any other mode returns null.
     */
    public static TextStyleConfig forMode(int marginDp, int mode) {
        switch (mode) {
            case 3:
                return new TextStyleConfig(marginDp, 0, 0);
            case 2:
                return new TextStyleConfig(marginDp, 0, 4);
            case 1:
                return new TextStyleConfig(marginDp, 4, 0);
            default:
                break;
        }
        return null;
    }

    @Override
    public int getMaxLines() {
        // Returns 4 whatever first value the constructor received.
        return 4;
    }

    @Override
    public boolean isBold() {
        return false;
    }

    @Override
    public void applyTextSize(View textView, int defaultTextSizePx) {
        // Views other than TextView are ignored. COMPLEX_UNIT_PX applies the size with no sp
        // scaling, and dropping font padding keeps the text box tight.
        if (textView instanceof TextView) {
            TextView textView1 = (TextView) textView;
            textView1.setIncludeFontPadding(false);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSizePx);
        }
    }
}
