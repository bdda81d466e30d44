/*
 * Builds, from a view's current layout params, padding and text size, a list of style objects
 * scaled against a design DPI, then replays them onto a view. fromView reads bits of flag to
 * choose which properties to capture. It wraps each chosen value with a factory such as
 * WidthAttr.create and stores it through addAttr. applyTo later calls apply on each stored object
 * in insertion order. The list is the only state and nothing removes from it, so repeated addAttr
 * calls or overlapping flag bits leave duplicates.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AutoLayoutInfo {
    /**
     * Entries run in the order they were added, so a later entry for the same property is applied
     * after an earlier one.
     */
    private List<BaseTextStyle> attrs;

    public AutoLayoutInfo() {
        attrs = new ArrayList<>();
    }

    /**
     * Returns null when the view has no layout params set; otherwise returns an info that may be
     * empty. flag is a bitmask: 1 width, 2 height, 4 text size, 8 all four paddings, 0x10 all four
     * margins, 0x20/0x40/0x80/0x100 single left/top/right/bottom margins, 0x200/0x400/0x800/0x1000
     * single paddings, and 0x2000 to 0x10000 four further values read by their own helpers.
     * Example: flag 0x11 on a view with width 300 and margin params captures one width attr plus
     * four margin attrs.
     */
    public static AutoLayoutInfo fromView(View view, int flag, int designedDpi) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return null;
        }
        AutoLayoutInfo info = new AutoLayoutInfo();

        //width
        if ((flag & 1) != 0) {
            int value = params.width;
            // Only positive widths are captured, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
            // skipped and keep their framework behavior.
            if (value > 0) {
                info.addAttr(WidthAttr.create(value, designedDpi));
            }
        }
        //height
        if ((flag & 2) != 0) {
            int value = params.height;
            // Same sign check as width, so the special negative sizes are not scaled.
            if (value > 0) {
                info.addAttr(HeightAttr.create(value, designedDpi));
            }
        }
        // Only MarginLayoutParams carries margins, so with plain LayoutParams every margin bit is
        // ignored; zero margins are still captured, unlike zero width or height.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            //margin
            if ((flag & 0x10) != 0) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
                info.addAttr(LeftAttr.create(p.leftMargin, designedDpi));
                info.addAttr(TopMarginLayout.create(p.topMargin, designedDpi));
                info.addAttr(RightAttr.create(p.rightMargin, designedDpi));
                info.addAttr(BottomMarginStrategy.forMode(p.bottomMargin, designedDpi));
            }
            // The single-side bits are tested independently of 0x10, so combining 0x10 with 0x20
            // adds the left margin attr twice.
            if ((flag & 0x20) != 0) {
                info.addAttr(LeftAttr.create(((ViewGroup.MarginLayoutParams) params).leftMargin, designedDpi));
            }
            if ((flag & 0x40) != 0) {
                info.addAttr(TopMarginLayout.create(((ViewGroup.MarginLayoutParams) params).topMargin, designedDpi));
            }
            if ((flag & 0x80) != 0) {
                info.addAttr(RightAttr.create(((ViewGroup.MarginLayoutParams) params).rightMargin, designedDpi));
            }
            if ((flag & 0x100) != 0) {
                info.addAttr(BottomMarginStrategy.forMode(((ViewGroup.MarginLayoutParams) params).bottomMargin, designedDpi));
            }
        }

        //padding
        if ((flag & 8) != 0) {
            // Padding is read from the view, not from the params, so it applies to any view and
            // has no sign check.
            info.addAttr(PaddingStrategy.create(view.getPaddingLeft(), designedDpi));
            info.addAttr(ViewPaddingOffset.forMode(view.getPaddingTop(), designedDpi));
            info.addAttr(RightPaddingStyle.createPaddingStyle(view.getPaddingRight(), designedDpi));
            info.addAttr(BottomPaddingAttr.create(view.getPaddingBottom(), designedDpi));
        }
        if ((flag & 0x200) != 0) {
            info.addAttr(PaddingStrategy.create(view.getPaddingLeft(), designedDpi));
        }
        if ((flag & 0x400) != 0) {
            info.addAttr(ViewPaddingOffset.forMode(view.getPaddingTop(), designedDpi));
        }
        if ((flag & 0x800) != 0) {
            info.addAttr(RightPaddingStyle.createPaddingStyle(view.getPaddingRight(), designedDpi));
        }
        if ((flag & 0x1000) != 0) {
            info.addAttr(BottomPaddingAttr.create(view.getPaddingBottom(), designedDpi));
        }
        if ((flag & 0x2000) != 0) {
            info.addAttr(ViewMetricAttr.create(ViewMetricAttr.read(view), designedDpi));
        }
        if ((flag & 0x4000) != 0) {
            info.addAttr(ViewExtentAttr.create(ViewExtentAttr.read(view), designedDpi));
        }
        if ((flag & 0x8000) != 0) {
            info.addAttr(MinHeightStrategy.createStrategy(MinHeightStrategy.getMinimumHeight(view), designedDpi));
        }
        if ((flag & 0x10000) != 0) {
            info.addAttr(ViewBoundAttr.create(ViewBoundAttr.read(view), designedDpi));
        }
        //textsize
        if (view instanceof TextView) {
            // Text size is captured only for a TextView; getTextSize gives pixels as a float,
            // truncated here to int.
            if ((flag & 4) != 0) {
                info.addAttr(TextStyleConfig.forMode((int) ((TextView) view).getTextSize(), designedDpi));
            }
        }
        return info;
    }

    public void addAttr(BaseTextStyle attr) {
        attrs.add(attr);
    }

    /**
     * target need not be the view this info was read from.
     */
    public void applyTo(View target) {
        for (BaseTextStyle attr : attrs) {
            attr.apply(target);
        }
    }

    @Override
    public String toString() {
        return "AutoLayoutInfo{" +
                "autoAttrs=" + attrs +
                '}';
    }
}
