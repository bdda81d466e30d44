package com.obraren.sceneadsdk.utils;

import android.content.res.Resources;

public class PxUtils {

    /** dp to pixels on this device's screen. */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
