package com.obraren.sceneadsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * Status bar colours, transparency and height.
 */
public class StatusBarUtil {

    /**
     * Colours the status bar and, with a height above 0, keeps the page's content below it.
     *
     * @param lightStatusTextColor true for white status bar text and icons, false for dark ones
     */
    public static void setStatusBar(@NonNull Activity act, boolean lightStatusTextColor, int backgroundColor, int statusBarHeight) {
        Window window = act.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(backgroundColor);
        setLightStatusBar(window, !lightStatusTextColor);
        if (statusBarHeight > 0) {
            View content = act.findViewById(android.R.id.content);
            if (content != null) {
                content.setPadding(content.getPaddingLeft(), statusBarHeight, content.getPaddingRight(), content.getPaddingBottom());
            }
        }
    }

    public static int getStatusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * The status bar height where pages draw under the status bar (Android 4.4 and later), else 0.
     */
    public static int getStatusBarHeightFit(Resources res) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(res) : 0;
    }

    /**
     * A transparent status bar with the page drawn under it.
     *
     * @param lightStatusBar true for dark status bar text and icons on a light page
     */
    public static void setTranslate(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setLightStatusBar(window, lightStatusBar);
    }

    public static void setTranslate(Activity activity) {
        setTranslate(activity, false);
    }

    /**
     * Makes the target view as tall as the status bar (a stand-in for it on pages drawn under it).
     */
    public static void setFadeStatusBarHeight(Context context, View target) {
        if (target == null) {
            return;
        }
        ViewGroup.LayoutParams params = target.getLayoutParams();
        int height = getStatusBarHeightFit(context.getResources());
        if (params == null) {
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            target.setLayoutParams(params);
        }
    }

    /**
     * A transparent status bar for a dialog's window.
     */
    public static void translateDialog(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar text and icons (Android 6 and later).
     */
    public static void enableLightStatusBar(Activity activity) {
        setLightStatusBar(activity.getWindow(), true);
    }

    /**
     * Turns dark status bar text and icons on or off (Android 6 and later).
     */
    public static void setLightStatusBar(Window window, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
