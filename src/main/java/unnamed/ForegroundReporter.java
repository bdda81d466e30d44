/*
 * Counts app launches through activity lifecycle callbacks. Every pause stores a timestamp. A
 * later activity start counts as a new launch only when the time since that pause exceeds the
 * timer's interval. For each counted launch, the class records an install time once, clears the
 * session flag, and sends a tracking event that says whether this instance already reported a
 * launch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 前后台统计状态
 */
public class ForegroundReporter implements Application.ActivityLifecycleCallbacks  {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Stays false until the first counted launch of this instance, so only the first event carries
     * false.
     */
    private boolean startReported = false;
    private InstallTimeStore installStore = new InstallTimeStore();
    private SessionStore sessionStore = new SessionStore();
    private ActivityTimer activityTimer = new ActivityTimer();
    /**
     * 保存安装时间用于统计新老用户
     */
    private void saveInstallTimeIfEmpty() {
        // Written only while empty, so the first recorded time is kept across later launches.
        if (TextUtils.isEmpty(installStore.getInstallTime())) {
            installStore.setInstallTime(DateFormatter.format(System.currentTimeMillis(), StringDecoder.decode("")));
        }
    }




    /**
     * 判断距上次暂停的间隔是否超过阈值，未超过则不统计
     * @return true：超过阈值，说明新启动，反之。
     */
    private boolean isIntervalExpired() {
        // The current time is first raised to at least the fixed constant, and the absolute
        // difference is used. With a 30000 ms interval, a pause 10000 ms ago is not expired, but
        // one 40000 ms ago is.
        boolean expired = Math.abs(Math.max(System.currentTimeMillis(), 946656000000L) - activityTimer.getLastPauseTime()) > activityTimer.getInterval();

        LogUtils.logd(TAG, StringDecoder.decode("") + expired);
        return expired;
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }
    @Override
    public void onActivityPaused(Activity activity) {
        // When one activity hands over to another, the pause comes before the next start, so the
        // gap stays below the interval and is not counted.
        activityTimer.setLastPauseTime(System.currentTimeMillis());
    }
    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (isIntervalExpired()) {
                saveInstallTimeIfEmpty();

                if (sessionStore.isFlagged()) {
                    sessionStore.setFlagged(false);
                }

                JSONObject applyJson = new JSONObject();
                applyJson.put(StringDecoder.decode(""), startReported);
                AdSwitchController.getInstance().trackEvent(StringDecoder.decode(""), applyJson);

                // Set only after the event is sent. If building the JSON throws, no event is sent
                // and the flag stays unchanged.
                startReported = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResumed(Activity activity) {

    }
    @Override
    public void onActivityStopped(Activity activity) {

    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }
    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
