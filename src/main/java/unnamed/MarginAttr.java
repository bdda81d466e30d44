package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * All four margins at once (see {@link BaseTextStyle}); with no base given, the left and right margins scale by the
 * screen width and the top and bottom ones by its height.
 */
public class MarginAttr extends FlagAttr {

    public static final int FLAG = 16;

    public MarginAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight, FLAG, false);
    }

    @Override
    public void apply(View view) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        if (isAxisSpacing()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.leftMargin = lp.rightMargin = getHorizontalSpacing();
            lp.topMargin = lp.bottomMargin = getVerticalSpacing();
            return;
        }
        super.apply(view);
    }

    @Override
    public void execute(View view, int val) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = lp.rightMargin = lp.topMargin = lp.bottomMargin = val;
    }
}
