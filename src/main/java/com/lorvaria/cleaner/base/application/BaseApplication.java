/*
 * Application class that, on the main process only, registers activity lifecycle callbacks. A
 * started-activity counter detects moves between foreground and background, which are passed to
 * ActivityStackManager and UsageReporter along with the time the app last went to the background.
 * Activities whose class names match decoded substrings are added to the activity stack, and some
 * names skip usage reporting.
 */
package com.lorvaria.cleaner.base.application;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import unnamed.ActivityStackManager;
import unnamed.AppUsageMonitor;
import unnamed.AppPackageUtils;
import unnamed.StringDecoder;
import unnamed.UsageReporter;
import unnamed.WeChatAuthHelper;

public class BaseApplication extends MultiDexApplication {

    /**
     * Activities started but not yet stopped; a change from 0 to 1 means foreground and from 1 to
     * 0 means background.
     */
    private int mCount;

    /**
     * Filled in by onCreate.
     */
    public String mCurProcessName = "";

    /**
     * Reset when a matching activity brings the app back to the foreground.
     */
    private long mStartTime = System.currentTimeMillis();
    //记录上次退到后台的时间戳
    private long mLastStopTime = -1;

    /**
     * 注册 Activity 生命周期监听
     */
    private void initActivityMonitor() {
        // The monitor is started before any callback can call recordActivityStart on it.
        final AppUsageMonitor monitor = AppUsageMonitor.getInstance(this);
        monitor.start();
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String clsName = activity.getLocalClassName();
                // Only activities whose local class name contains one of these substrings go on
                // the stack, except an exact match with WeChatAuthHelper's canonical name.
                if (clsName.contains(StringDecoder.decode("")) || clsName.contains(StringDecoder.decode("")) || clsName.contains(StringDecoder.decode(""))) {
                    //该页面不用监测
                    if (TextUtils.equals(WeChatAuthHelper.class.getCanonicalName(), clsName)) {
                        return;
                    }
                    ActivityStackManager.getInstance().addActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counted before the check. For example, A starts (1), B starts (2), A stops (1)
                // with no change, and B stops (0), which is a move to the background.
                ++mCount;
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + activity.getLocalClassName());

                if (mCount == 1) {
                    //从后台返回
                    ActivityStackManager.getInstance().setForeground(true);

                    // The early return for these names also skips monitor.recordActivityStart
                    // below, although the foreground flag has already been set.
                    if (activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode(""))||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                            activity.getLocalClassName().contains(StringDecoder.decode(""))) {
                        return;
                    }

                    if (
                            activity.getLocalClassName().contains(StringDecoder.decode(""))) {
                        mStartTime = System.currentTimeMillis();
                        // mLastStopTime stays -1 until the first move to the background, so the
                        // first launch is not reported as a return.
                        if (mLastStopTime != -1) {
                            UsageReporter.getInstance().onReturnToForeground(activity);
                        }
                    }
                }
                // Reached for every start except the early return above.
                monitor.recordActivityStart();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStackManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                --mCount;
                // The stop time is recorded before reporting, so that the next return to the
                // foreground knows the app has been in the background.
                if (mCount == 0) {
                    //记录退到后台的时间
                    mLastStopTime = System.currentTimeMillis();
                    // 退到后台
                    UsageReporter.getInstance().onEnterBackground(activity);

                    ActivityStackManager.getInstance().setForeground(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mCurProcessName = AppPackageUtils.getProcessName(Utils.getApp());
        // The default process has the package name, so other processes of the app skip the
        // lifecycle monitoring.
        if (getPackageName().equals(mCurProcessName)) {
            initActivityMonitor();
        }
    }
}
