package unnamed;

import android.view.View;

/**
 * A kind of attribute that names its flag and its default side when it is made (see {@link BaseTextStyle}).
 */
public abstract class FlagAttr extends BaseTextStyle {

    /** Makes an attribute of one kind. */
    protected interface Factory<T extends FlagAttr> {
        T make(int pxVal, int baseWidth, int baseHeight);
    }

    private final int flag;
    private final boolean widthByDefault;

    protected FlagAttr(int pxVal, int baseWidth, int baseHeight, int flag, boolean widthByDefault) {
        super(pxVal, baseWidth, baseHeight);
        this.flag = flag;
        this.widthByDefault = widthByDefault;
    }

    /**
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} or {@link #BASE_DEFAULT}
     * @return the attribute of the given flag that scales by the side baseFlag names; {@code null} for another flag
     */
    protected static <T extends FlagAttr> T forBase(int val, int baseFlag, int flag, Factory<T> factory) {
        switch (baseFlag) {
            case BASE_WIDTH:
                return factory.make(val, flag, 0);
            case BASE_HEIGHT:
                return factory.make(val, 0, flag);
            case BASE_DEFAULT:
                return factory.make(val, 0, 0);
            default:
                return null;
        }
    }

    /**
     * @return what the view's int getter of that name answers, 0 when the view has none
     */
    protected static int readInt(View view, String getter) {
        try {
            return (int) view.getClass().getMethod(getter).invoke(view);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Calls the view's int setter of that name; nothing when the view has none.
     */
    protected static void writeInt(View view, String setter, int val) {
        try {
            view.getClass().getMethod(setter, int.class).invoke(view, val);
        } catch (Exception ignored) {
            // the view has no such setter
        }
    }

    @Override
    public int attrVal() {
        return flag;
    }

    @Override
    public boolean defaultBaseWidth() {
        return widthByDefault;
    }
}
