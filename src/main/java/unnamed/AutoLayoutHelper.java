/*
 * Reads a view's size-related XML attributes into an AutoLayoutInfo made of per-attribute scaler
 * objects, then applies each child's info to that child. getAutoLayoutInfo turns the parsed
 * attributes into scalers, and each one receives the raw pixel value plus the declared base width
 * and height. Layout params that implement AutoLayoutParams hand that info back, and
 * applyAutoLayout walks the group's children and calls applyTo on each. The first helper
 * constructed initializes the shared AutoLayoutConfig from its group's context, and
 * applyAutoLayout asks that config to checkParams before any child is changed.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import skin.support.R;

public class AutoLayoutHelper {

    private final ViewGroup viewGroup;

    /**
     * Static, so only the first helper constructed runs initHelper; later helpers see it set and
     * skip initialization.
     */
    private static AutoLayoutConfig sHelper;

    /**
     * Each INDEX value is the position of the matching attribute in ATTRS, because
     * TypedArray.getIndex returns positions in the requested array; reordering ATTRS without
     * renumbering these would hand values to the wrong scaler.
     */
    private static final int INDEX_TEXT_SIZE = 0;
    private static final int INDEX_PADDING = 1;
    private static final int INDEX_PADDING_LEFT = 2;
    private static final int INDEX_PADDING_TOP = 3;
    private static final int INDEX_PADDING_RIGHT = 4;
    private static final int INDEX_PADDING_BOTTOM = 5;
    private static final int INDEX_LAYOUT_WIDTH = 6;
    private static final int INDEX_LAYOUT_HEIGHT = 7;
    private static final int INDEX_LAYOUT_MARGIN = 8;
    private static final int INDEX_LAYOUT_MARGIN_LEFT = 9;
    private static final int INDEX_LAYOUT_MARGIN_TOP = 10;
    private static final int INDEX_LAYOUT_MARGIN_RIGHT = 11;
    private static final int INDEX_LAYOUT_MARGIN_BOTTOM = 12;
    private static final int INDEX_MAX_WIDTH = 13;
    private static final int INDEX_MAX_HEIGHT = 14;
    private static final int INDEX_MIN_WIDTH = 15;
    private static final int INDEX_MIN_HEIGHT = 16;

    /**
     * Kept in ascending resource-id order, which obtainStyledAttributes expects for attribute
     * arrays.
     */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.padding, android
            .R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight, android
            .R.attr.paddingBottom, android.R.attr.layout_width, android.R.attr.layout_height, android
            .R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr
            .layout_marginTop, android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom
            , android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.minWidth, android.R
            .attr.minHeight};

    /**
     * Stores the group whose direct children applyAutoLayout adjusts.
     */
    public AutoLayoutHelper(ViewGroup group) {
        viewGroup = group;
        if (sHelper == null) { // 只初始化一次
            initHelper(group);
        }
    }

    /**
     * Builds the scaler list for one view; it never returns null, and the list stays empty when
     * none of the listed attributes qualify.
     */
    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoLayout_Layout);
        // Base width and height default to 0 when the view does not declare them, and are passed
        // unchanged to every scaler.
        int baseWidth = a.getInt(R.styleable.AutoLayout_Layout_layout_auto_basewidth, 0);
        int baseHeight = a.getInt(R.styleable.AutoLayout_Layout_layout_auto_baseheight, 0);
        // Recycled before the second obtainStyledAttributes call so the first array goes back to
        // the pool.
        a.recycle();
        a = context.obtainStyledAttributes(attrs, ATTRS);
        // getIndexCount counts only attributes actually present, so a view that sets just textSize
        // and layout_width loops twice, with getIndex yielding 0 and 6.
        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attrIndex = a.getIndex(i);

            // Only values that TypedValueUtils.isZeroDimension accepts are converted; every other
            // value is skipped here and left to the framework.
            if (!TypedValueUtils.isZeroDimension(a.peekValue(attrIndex))) {
                continue;
            }
            int pixelVal = 0;
            // getDimensionPixelOffset yields an int pixel offset; if the value cannot be read as a
            // dimension, the exception is swallowed and the attribute skipped.
            try {
                pixelVal = a.getDimensionPixelOffset(attrIndex, 0);
            } catch (Exception e) {
                continue;
            }

            // Each position maps to exactly one scaler type, and getIndex cannot return a position
            // outside ATTRS.
            switch (attrIndex) {
                case INDEX_TEXT_SIZE:
                    info.addAttr(new TextStyleConfig(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_PADDING:
                    info.addAttr(new PaddingDecoration(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_PADDING_LEFT:
                    info.addAttr(new PaddingStrategy(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_PADDING_TOP:
                    info.addAttr(new ViewPaddingOffset(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_PADDING_RIGHT:
                    info.addAttr(new RightPaddingStyle(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_PADDING_BOTTOM:
                    info.addAttr(new BottomPaddingAttr(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_LAYOUT_WIDTH:
                    info.addAttr(new WidthAttr(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_LAYOUT_HEIGHT:
                    info.addAttr(new HeightAttr(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_LAYOUT_MARGIN:
                    info.addAttr(new MarginAttr(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_LAYOUT_MARGIN_LEFT:
                    info.addAttr(new LeftAttr(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_LAYOUT_MARGIN_TOP:
                    info.addAttr(new TopMarginLayout(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_LAYOUT_MARGIN_RIGHT:
                    info.addAttr(new RightAttr(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_LAYOUT_MARGIN_BOTTOM:
                    info.addAttr(new BottomMarginStrategy(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_MAX_WIDTH:
                    info.addAttr(new ViewExtentAttr(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_MAX_HEIGHT:
                    info.addAttr(new ViewBoundAttr(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_MIN_WIDTH:
                    info.addAttr(new ViewMetricAttr(pixelVal, baseWidth, baseHeight));
                    break;
                case INDEX_MIN_HEIGHT:
                    info.addAttr(new MinHeightStrategy(pixelVal, baseWidth, baseHeight));
                    break;
            }
        }
        a.recycle();

        AutoLayoutLog.log(" getAutoLayoutInfo " + info.toString());
        return info;
    }

    private void initHelper(ViewGroup viewGroup) {
        sHelper = AutoLayoutConfig.getInstance();
        sHelper.init(viewGroup.getContext());
    }

    /**
     * 修改当前窗口中子view的位置参数
     */
    public void applyAutoLayout() {

        // Reads the config through getInstance, the same instance initHelper stored, and checks it
        // before any child changes.
        AutoLayoutConfig.getInstance().checkParams();

        int n = viewGroup.getChildCount();

        for (int i = 0; i < n; i++) {
            View childView = viewGroup.getChildAt(i);
            ViewGroup.LayoutParams params = childView.getLayoutParams();
            // Children whose LayoutParams do not implement AutoLayoutParams, or whose info is
            // null, are left untouched.
            if (params instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) params).getAutoLayoutInfo();

                if (info != null) {
                    info.applyTo(childView);
                }
            }
        }
    }

    /**
     * Implemented by layout params that carry the info built by getAutoLayoutInfo, so
     * applyAutoLayout can reach it.
     */
    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }
}
