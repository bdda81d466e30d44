package unnamed;

import android.content.res.Resources;

public class DisplayUtils {
    public float density;

    /**
     * 构造函数
     */
    public DisplayUtils(){
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * dp转为像素
     * @param dp dp
     * @return 像素值
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转换为dp
     * @param px 像素
     * @return dp
     */
    public static float pxToDp(int px) {
        return (float)px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * dp转为像素
     * @param dp dp
     * @return 像素
     */
    public int toPixels(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * 像素转为dp
     * @param px 像素
     * @return dp
     */
    public float toDp(int px) {
        return (float)px / density;
    }
}
