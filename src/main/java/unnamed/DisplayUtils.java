package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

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

    public static int dpToPx(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
