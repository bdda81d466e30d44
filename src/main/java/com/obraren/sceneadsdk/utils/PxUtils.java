package com.obraren.sceneadsdk.utils;

import android.content.res.Resources;

public class PxUtils {

    /** 按本设备屏幕将 dp 转为像素。 */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
