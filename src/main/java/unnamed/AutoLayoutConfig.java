package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 屏幕适配布局缩放所依据的尺寸：设计尺寸（manifest 中的 meta-data
 * {@code design_width} 和 {@code design_height}，单位为设计稿的 px）和屏幕尺寸。
 */
public final class AutoLayoutConfig {

    private static final String KEY_DESIGN_WIDTH = "design_width";
    private static final String KEY_DESIGN_HEIGHT = "design_height";

    private static final AutoLayoutConfig INSTANCE = new AutoLayoutConfig();

    private int screenWidth;
    private int screenHeight;
    private int designWidth;
    private int designHeight;

    private AutoLayoutConfig() {
    }

    public static AutoLayoutConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 从 manifest 读取设计尺寸，从 display 读取屏幕尺寸。
     */
    public void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                designWidth = metaData.getInt(KEY_DESIGN_WIDTH, 0);
                designHeight = metaData.getInt(KEY_DESIGN_HEIGHT, 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AutoLayoutLog.log(" no package info: " + e);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        AutoLayoutLog.log(" screen " + screenWidth + "x" + screenHeight + ", design " + designWidth + "x" + designHeight);
    }

    /**
     * @throws IllegalStateException manifest 中未设置设计尺寸时
     */
    public void checkParams() {
        if (designWidth <= 0 || designHeight <= 0) {
            throw new IllegalStateException("you must set " + KEY_DESIGN_WIDTH + " and " + KEY_DESIGN_HEIGHT
                    + " in your manifest file.");
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }
}
