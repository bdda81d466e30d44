package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the result stage's feed ad in the finished job's view; without ads (review mode), or when the
 * ad cannot be shown, the job goes straight on.
 */
public class ResultDisplayManager implements ResultDisplay {

    public static final ResultDisplayManager INSTANCE = new ResultDisplayManager();

    private ResultDisplayManager() {
    }

    @Override
    public void show(Activity activity, View container, final Callback callback, String from) {
        if (activity == null || activity.isFinishing() || !(container instanceof ViewGroup)
                || ActivityUtils2.shouldSkipAd(activity)) {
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
