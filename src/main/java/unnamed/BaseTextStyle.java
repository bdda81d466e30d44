package unnamed;

import android.view.View;

/**
 * One size attribute of a view (a width, a margin, a padding, a text size...) given in px of the design draft, and
 * set on the view scaled to the screen by {@link #apply(View)}.
 * <p>
 * The value scales by the screen width when the attribute's flag is in {@code baseWidth}, by the height when it is
 * in {@code baseHeight}, and otherwise by the side the attribute chooses ({@link #defaultBaseWidth()}).
 * <p>
 * A kind of attribute tells three things: its flag ({@link #attrVal()}), its default side
 * ({@link #defaultBaseWidth()}) and how the value is set on a view ({@link #execute(View, int)}). Some kinds answer
 * them through hooks named for what they set (such as {@link #applyRightPadding(View, int)}); a kind overrides one
 * hook of each three, and the ones it leaves keep their neutral answer (0, false, nothing done).
 */
public abstract class BaseTextStyle {

    /** Scale by the screen width. */
    public static final int BASE_WIDTH = 1;
    /** Scale by the screen height. */
    public static final int BASE_HEIGHT = 2;
    /** Scale by the attribute's default side. */
    public static final int BASE_DEFAULT = 3;

    public final int pxVal;
    public final int baseWidth;
    public final int baseHeight;

    public BaseTextStyle(int pxVal, int baseWidth, int baseHeight) {
        this.pxVal = pxVal;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    /**
     * Sets the scaled value on the view.
     */
    public void apply(View view) {
        applyPadding(view);
    }

    /**
     * The work of {@link #apply(View)}: works out the scaled value and sets it.
     */
    public void applyPadding(View view) {
        int val;
        if (isAxisSpacing()) {
            val = defaultBaseWidth() ? getHorizontalSpacing() : getVerticalSpacing();
        } else if (contains(baseWidth, attrVal())) {
            val = getHorizontalSpacing();
        } else {
            val = getVerticalSpacing();
        }
        if (val > 0) {
            // a very thin line never vanishes
            val = Math.max(val, 1);
        }
        AutoLayoutLog.log(" pxVal = " + pxVal + " ," + getClass().getSimpleName() + " = " + val);
        execute(view, val);
    }

    /**
     * @return whether neither base names this attribute, so it scales by its default side
     */
    public boolean isAxisSpacing() {
        int flag = attrVal();
        return !contains(baseHeight, flag) && !contains(baseWidth, flag);
    }

    /**
     * @return the value scaled by the screen width (rounded up)
     */
    public int getHorizontalSpacing() {
        AutoLayoutConfig config = AutoLayoutConfig.getInstance();
        return scale(pxVal, config.getScreenWidth(), config.getDesignWidth());
    }

    /**
     * @return the value scaled by the screen height (rounded up)
     */
    public int getVerticalSpacing() {
        AutoLayoutConfig config = AutoLayoutConfig.getInstance();
        return scale(pxVal, config.getScreenHeight(), config.getDesignHeight());
    }

    private static int scale(int val, int screen, int design) {
        if (design <= 0) {
            return val;
        }
        long res = (long) val * screen;
        return (int) (res % design == 0 ? res / design : res / design + 1);
    }

    private static boolean contains(int base, int flag) {
        return (base & flag) != 0;
    }

    /** The attribute's flag. */
    public int attrVal() {
        return getPaddingValue() | getMaxOffset() | getMask() | getSpacing() | getOffset() | getMaxLines() | getFlag();
    }

    /** Whether the attribute scales by the screen width when neither base names it. */
    public boolean defaultBaseWidth() {
        return isPaddingEnabled() || isFullWidth() || isMarginBased() || isClipEnabled() || isFloating()
                || isBold() || isPadding();
    }

    /** Sets the scaled value on the view. */
    public void execute(View view, int val) {
        applyRightPadding(view, val);
        applyBottomMargin(view, val);
        setValue(view, val);
        applyPaddingAll(view, val);
        applyTopMargin(view, val);
        applyTextSize(view, val);
        applyOffset(view, val);
    }

    // Flag hooks.

    public int getPaddingValue() {
        return 0;
    }

    public int getMaxOffset() {
        return 0;
    }

    public int getMask() {
        return 0;
    }

    public int getSpacing() {
        return 0;
    }

    public int getOffset() {
        return 0;
    }

    public int getMaxLines() {
        return 0;
    }

    public int getFlag() {
        return 0;
    }

    // Default-side hooks.

    public boolean isPaddingEnabled() {
        return false;
    }

    public boolean isFullWidth() {
        return false;
    }

    public boolean isMarginBased() {
        return false;
    }

    public boolean isClipEnabled() {
        return false;
    }

    public boolean isFloating() {
        return false;
    }

    public boolean isBold() {
        return false;
    }

    public boolean isPadding() {
        return false;
    }

    // Setter hooks.

    public void applyRightPadding(View view, int val) {
    }

    public void applyBottomMargin(View view, int val) {
    }

    public void setValue(View view, int val) {
    }

    public void applyPaddingAll(View view, int val) {
    }

    public void applyTopMargin(View view, int val) {
    }

    public void applyTextSize(View view, int val) {
    }

    public void applyOffset(View view, int val) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{pxVal=" + pxVal + ", baseWidth=" + baseWidth
                + ", baseHeight=" + baseHeight + '}';
    }
}
