package unnamed;

/**
 * 设置在 View 的外边距、内边距、尺寸或文字上的尺寸属性（见 {@link BaseTextStyle}）。
 */
public abstract class MarginStrategy extends BaseTextStyle {

    public MarginStrategy(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }
}
