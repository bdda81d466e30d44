/*
 * Handles taps on the persistent notification. Each broadcast is logged and aborted, and then its
 * integer extras pick a path. Notify type 2 records a service event and opens
 * CleanerADStartActivity in a cleared task with the item. Any other notify type goes to
 * handleNotificationAction, which toggles the torch (type 1), opens the start activity directly
 * (type 2), or records the tapped function and opens the start activity with its type, function
 * name and a marker of 1. On that last path the view's function item is updated and
 * launchedFromNotification is set to true; nothing here sets it back.
 */
package com.lorvaria.cleaner.view.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvaria.cleaner.module.CleanerADStartActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppPrefs;
import unnamed.BlurKit;
import unnamed.EventTracker;
import unnamed.PageEventTracker;
import unnamed.Logger;
import unnamed.StringDecoder;
import unnamed.TorchControl;

/**
 * 通知栏点击事件接收器
 */
public class NotificationActionReceiver extends BroadcastReceiver {

    /**
     * Public static flag that is set to true only on the function-launch path.
     */
    public static boolean launchedFromNotification = false;
    public static final String ACTION_NOTIFICATION = StringDecoder.decode("");

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
        // abortBroadcast acts only on an ordered broadcast, where it stops lower-priority
        // receivers from getting this one.
        abortBroadcast();

        // If the extras are missing, type is -1, which matches no case. actionType and notifyType
        // both fall back to 1, which sends the tap down the normal action path.
        int type = intent.getIntExtra(StringDecoder.decode(""), -1);
        int actionType = intent.getIntExtra(StringDecoder.decode(""), 1);
        int notifyType = intent.getIntExtra(StringDecoder.decode(""), 1);
        BlurKit.init(context);

        if(notifyType == 2){
            launchActivityFromAction(context, type);
        }else{
            handleNotificationAction(context, type, actionType);
        }
    }

    /**
     * 处理拉起页面服务项
     */
    private void launchActivityFromAction(Context context, int item){
        // Items 8, 16, 32 and 64 each record a service event. Other items skip tracking but still
        // launch the activity.
        switch (item){
            case 8:
                EventTracker.trackServiceEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 16:
                EventTracker.trackServiceEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 32:
                EventTracker.trackServiceEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 64:
                EventTracker.trackServiceEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            default:
        }
        Intent serviceIntent = new Intent(context, CleanerADStartActivity.class);
        // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TASK finishes
        // whatever was in that task first.
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        serviceIntent.putExtra(StringDecoder.decode(""), item);
        // The marker 2 here matches notifyType 2. The action path passes 1 in the same extra.
        serviceIntent.putExtra(StringDecoder.decode(""), 2);
        context.startActivity(serviceIntent);
    }

    /**
     * 处理常驻通知栏点击事件
     */
    private void handleNotificationAction(Context context, int type, int buttonType) {
        // The torch state is chosen from the view's current isReady value, and the view is then
        // told the opposite value, so each tap flips it. The view must already exist, because it
        // is not null-checked here.
        if (type == 1) {
            // 切换手电筒状态
            NotificationViewNew notificationView = NewNotificationManager.getInstance().getNotificationView();
            if (notificationView.isReady()) {
                TorchControl.setTorch(false);
            } else {
                TorchControl.setTorch(true);
            }
            notificationView.applyFlashlight(!notificationView.isReady());
            // The notification is reposted only while auto-start or background pop-up permission
            // is missing.
            NewNotificationManager.getInstance().checkPermissionAndRefresh();
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (type == 2) {
            // Unlike the other launches, this one omits CLEAR_TASK, so an existing task is not
            // cleared.
            context.startActivity(new Intent(context, CleanerADStartActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            // icon
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            PageEventTracker.trackEntrance(StringDecoder.decode(""), StringDecoder.decode(""), "");
            // The direct-entry flag is true only for the icon tap. Every function tap below sets
            // it to false.
            AppPrefs.setDirectEnter(true);
            return;
        }
        String function = "";
        String routerSource = StringDecoder.decode("");
        // The second source value is used once 3600000 ms (one hour) has passed since the stored
        // action time. For example, a last action 30 minutes ago keeps the default. Only case 8
        // updates that time.
        if (System.currentTimeMillis() - AppPrefs.getLastActionTime() >= 3600000L) {
            routerSource = StringDecoder.decode("");
        }
        // Types 4, 8, 16 and 32 set a function name. Any other type leaves it empty but still
        // launches the activity.
        switch (type) {
            case 4:
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                PageEventTracker.trackEntrance(StringDecoder.decode(""), StringDecoder.decode(""), routerSource);
                function = StringDecoder.decode("");
                break;
            case 8:
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                PageEventTracker.trackEntrance(StringDecoder.decode(""), StringDecoder.decode(""), routerSource);
                AppPrefs.setLastActionTime(System.currentTimeMillis());
                function = StringDecoder.decode("");
                break;
            case 16:
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                PageEventTracker.trackEntrance(StringDecoder.decode(""), StringDecoder.decode(""), routerSource);
                function = StringDecoder.decode("");
                break;
            case 32:
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                PageEventTracker.trackEntrance(StringDecoder.decode(""), StringDecoder.decode(""), routerSource);
                function = StringDecoder.decode("");
                break;
            default:
                break;
        }
        AppPrefs.setDirectEnter(false);
        launchedFromNotification = true;
        Intent intent = new Intent(context, CleanerADStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringDecoder.decode(""), type);
        intent.putExtra(StringDecoder.decode(""), function);
        intent.putExtra(StringDecoder.decode(""), 1);
        context.startActivity(intent);
        NotificationViewNew notificationView = NewNotificationManager.getInstance().getNotificationView();
        if(notificationView != null){
            // The tapped button code from the actionType extra is passed to the view when one
            // exists.
            notificationView.updateFuncItem(buttonType);
        }
    }


}
