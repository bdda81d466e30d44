package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在已完成任务的 View 中展示结果阶段的信息流广告；没有广告（审核模式）或
 * 广告无法展示时，任务直接继续。
 */
public class ResultDisplayManager implements ResultDisplay {

    public static final ResultDisplayManager INSTANCE = new ResultDisplayManager();

    private ResultDisplayManager() {
    }

    @Override
    public void show(Activity activity, View container, final Callback callback, String from) {
        if (activity == null || activity.isFinishing() || !(container instanceof ViewGroup)
                || AppStatePrefs.shouldSkipAd(activity)) {
            callback.onComplete();
            return;
        }
        FlowAdManager.INSTANCE.showFlowAd(activity, (ViewGroup) container, new AdFlowCallback() {
            @Override
            public void onAdShown() {
                callback.onShow();
            }

            @Override
            public void onAdClosed() {
                callback.onClose();
                callback.onComplete();
            }

            @Override
            public void onAdFailed() {
                callback.onComplete();
            }
        }, from == null ? "" : from);
    }
}
