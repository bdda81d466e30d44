package unnamed;

import android.view.View;

/**
 * 创建时就给定标志位和默认基准边的一类属性（见 {@link BaseTextStyle}）。
 */
public abstract class FlagAttr extends BaseTextStyle {

    /** 创建某一类属性。 */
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
     * @param baseFlag {@link #BASE_WIDTH}, {@link #BASE_HEIGHT} 或 {@link #BASE_DEFAULT}
     * @return 按 baseFlag 指定的边缩放、带给定标志位的属性；其他标志时为 {@code null}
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
     * @return View 上该名字的 int getter 的返回值，View 没有该方法时为 0
     */
    protected static int readInt(View view, String getter) {
        try {
            return (int) view.getClass().getMethod(getter).invoke(view);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * 调用 View 上该名字的 int setter；View 没有该方法时什么也不做。
     */
    protected static void writeInt(View view, String setter, int val) {
        try {
            view.getClass().getMethod(setter, int.class).invoke(view, val);
        } catch (Exception ignored) {
            // View 没有该 setter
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
