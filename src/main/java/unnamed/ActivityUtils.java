package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Activities of the app (handed on to utilcode's ActivityUtils), the style-4 home score, and the
 * junk clean page's records.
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
        return ActivityUtils2.isReviewMode(context);
    }

    public static boolean shouldSkipAd(Context context) {
        return ActivityUtils2.shouldSkipAd(context);
    }

    // ---- the style-4 home score (0 to 10) ----

    public static float getHomeScore() {
        return AppContext3.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getFloat(KEY_HOME_SCORE, 0f);
    }

    public static void saveHomeScore(float score) {
        AppContext3.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putFloat(KEY_HOME_SCORE, score).apply();
    }

    /** Sets the score back (to 0 when a new scan is due). */
    public static void saveScoreState(int score) {
        saveHomeScore(score);
    }

    // ---- the junk clean page ----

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
