package com.lorvaria.cleaner.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * 跟随页面生命周期的广告：页面销毁时自动销毁
 */
public class AutoHandleAdWorker extends AdWorker {

    private Activity activity;
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                destroy();
            }
        }
    };

    public AutoHandleAdWorker(Activity activity, String adProductId, AdWorkerParams params, IAdListener listener) {
        super(activity, new SceneAdRequest(adProductId), params, listener);
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void destroy() {
        Activity a = activity;
        if (a != null) {
            a.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            activity = null;
        }
        super.destroy();
    }
}
