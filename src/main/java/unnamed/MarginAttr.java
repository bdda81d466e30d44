package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 同时设置四个外边距（见 {@link BaseTextStyle}）；未指定基准时，左右外边距按
 * 屏幕宽度缩放，上下外边距按屏幕高度缩放。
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
