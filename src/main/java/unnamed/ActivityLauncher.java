package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 启动流程中的壁纸步骤：打开系统的壁纸设置，并在之后告知
 * 壁纸是否在那里被更换。
 */
public class ActivityLauncher {

    private static final String PREFS_NAME = "wallpaper_launcher";
    private static final String KEY_WALLPAPER_ID = "wallpaper_id";

    /** 壁纸设置的打开来源（用于统计） */
    public static String lastSource;

    private static Intent wallpaperIntent() {
        return Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null);
    }

    /**
     * 本设备上能否打开壁纸设置。
     */
    public static boolean canStart(Context context) {
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(context.getPackageManager()) != null;
    }

    public static void launchWallpaperSetting(Activity activity, int requestCode) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY_WALLPAPER_ID, currentWallpaperId(activity)).apply();
        AppPackageUtils.startActivityForResultSafely(activity, wallpaperIntent(), requestCode);
    }

    public static void launchForResult(Activity activity, int requestCode) {
        launchWallpaperSetting(activity, requestCode);
    }

    /**
     * 打开设置后壁纸是否已更换。
     */
    public static boolean isWallpaperSet(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int before = prefs.getInt(KEY_WALLPAPER_ID, -1);
        int now = currentWallpaperId(context);
        return before != -1 && now != -1 && now != before;
    }

    public static boolean isGranted(Activity activity) {
        return isWallpaperSet(activity);
    }

    private static int currentWallpaperId(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return -1;
        }
        try {
            return WallpaperManager.getInstance(context).getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
