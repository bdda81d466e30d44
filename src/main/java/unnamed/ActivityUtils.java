package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 应用的 activity（转交给 utilcode 的 ActivityUtils）、style-4 首页分数，以及
 * 垃圾清理页面的记录。
 */
public class ActivityUtils {

    private static final String PREFS_NAME = "activity_utils_home";
    private static final String KEY_HOME_SCORE = "home_score";
    private static final String KEY_JUNK_PAGE_OPENED = "junk_page_opened";

    private static final String PAGE_JUNK_CLEAN = StringDecoder.decode("");
    private static final String PAGE_ONEKEY_CLEAN = StringDecoder.decode("");

    public static Activity getActivityByContext(Context context) {
        return com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context);
    }

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public static void finishAllActivities() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        return com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(clz);
    }

    public static boolean isAuditMode(Context context) {
        return AppStatePrefs.isReviewMode(context);
    }

    public static boolean shouldSkipAd(Context context) {
        return AppStatePrefs.shouldSkipAd(context);
    }

    // ---- style-4 首页分数（0 到 10）----

    public static float getHomeScore() {
        return AppGlobals.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getFloat(KEY_HOME_SCORE, 0f);
    }

    public static void saveHomeScore(float score) {
        AppGlobals.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putFloat(KEY_HOME_SCORE, score).apply();
    }

    /** 重置分数（需要重新扫描时置为 0）。 */
    public static void saveScoreState(int score) {
        saveHomeScore(score);
    }

    // ---- 垃圾清理页面 ----

    public static void markJunkPageOpened(Context context, boolean opened) {
        context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_JUNK_PAGE_OPENED, opened).apply();
    }

    public static void trackJunkPage() {
        EventTracker.trackPageShow(PAGE_JUNK_CLEAN);
    }

    public static void trackOnekeyPage() {
        EventTracker.trackPageShow(PAGE_ONEKEY_CLEAN);
    }
}
