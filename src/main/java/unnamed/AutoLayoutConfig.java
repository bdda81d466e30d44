package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * The sizes the screen-adapting layout scales by: the design size (the manifest's meta-data
 * {@code design_width} and {@code design_height}, in px of the design draft) and the screen size.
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
     * Reads the design size from the manifest and the screen size from the display.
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
     * @throws IllegalStateException when the design size is not set in the manifest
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
