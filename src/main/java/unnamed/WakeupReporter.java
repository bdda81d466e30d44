/*
 * Reports SDK wakeup events as tracking stats. onWakeup records that a wakeup happened, tracks an
 * event carrying the subclass's type and, in debug builds, shows a toast naming the type and the
 * app label. Subclasses supply the type and the enable switch. sendStat can also be called
 * directly for other events.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public abstract class WakeupReporter implements FunctionWakeup.Listener {

    /**
     * This flag is set only by onWakeup and is never cleared, so isWakeup stays true once a wakeup
     * has occurred.
     */
    private boolean woke;

    public final void sendStat(String event, String type) {
        Application application = SceneAdSdk.getApplication();
        // Without an Application from the SDK, no stat is sent and nothing is logged.
        if (application == null) {
            return;
        }
        try {
            JSONObject eventProperty = new JSONObject();
            eventProperty.put(StringDecoder.decode(""),
                type);
            SdkEventTracker.getInstance(application).track(event, eventProperty);
        } catch (Exception exception) {
            LogUtils.loge(null, exception);
        }
    }

    /**
     * 获取该唤醒点唤醒的类型
     */
    public abstract String getType();


    /**
     * 是否唤醒成功
     */
    public boolean isWakeup() {
        return woke;
    }

    public abstract void setEnable(boolean wakeUpSwitch);

    /**
     * 当唤醒时执行唤醒其他
     */
    @Override
    public void wakeupOther() {

    }

    /**
     * 唤醒后的执行内容
     */
    @Override
    public void onWakeup() {
        // The flag is set before the stat is sent, so isWakeup is true even if tracking fails.
        woke = true;
        //唤醒成功动作，埋点通知
        sendStat(
            StringDecoder.decode(""),
            getType());
        Context application = SceneAdSdk.getApplication();
        // The toast is shown only in debug mode and only when an application context exists.
        if (SceneAdSdk.isDebug() && application != null) {
            ToastHelper.show(application, getType() + StringDecoder.decode("") + AppPackageUtils.getAppLabelByPackage(application,
                application.getPackageName()));
        }
    }
}
