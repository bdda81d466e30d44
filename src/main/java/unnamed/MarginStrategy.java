package unnamed;

/**
 * A size attribute set on a view's margins, padding, size or text (see {@link BaseTextStyle}).
 */
public abstract class MarginStrategy extends BaseTextStyle {

    public MarginStrategy(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }
}
