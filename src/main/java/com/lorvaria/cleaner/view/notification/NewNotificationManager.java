/*
 * Keeps one ongoing, top-priority notification whose body is a NotificationViewNew remote layout,
 * and posts it again on request. The singleton's constructor registers two broadcast receivers,
 * builds the Notification.Builder, binds the view and creates the channel. refreshNotification
 * posts the builder through NotifyUtil and then, on a MainThreadExecutor task, sends the channel
 * and launcher state events when the stored report date is not today. The builder and view are
 * rebuilt when forced or after more than 500 posts. refreshPeriodically, driven by
 * RefreshReceiver, moves the notification to a new id and tag at most every ten minutes and
 * cancels the old one.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ActivityLauncher;
import unnamed.AppStatePrefs;
import unnamed.AppConfig;
import unnamed.AppGlobals;
import unnamed.AppInfoUtil;
import unnamed.DateUtils;
import unnamed.EventTracker;
import unnamed.MainThreadExecutor;
import unnamed.NotificationChannelChecker;
import unnamed.NotifyUtil;
import unnamed.ResourceKey;
import unnamed.StringDecoder;

public class NewNotificationManager {

    /** 通知栏状态栏点击跳转action */
    private final static String NOTIFY_ACTION = StringDecoder.decode("");
    /** 通知栏 channel_id */
    private final static String CHANNEL_ID = StringDecoder.decode("");

    private final static String CHANNEL_NAME = StringDecoder.decode("");

    /**
     * The id starts at the AppConfig offset, and the tag is the same number as text.
     * refreshPeriodically raises both together.
     */
    private static final int DEFAULT_NOTIFY_ID = AppConfig.AppIdentity.configIdOffset;
    private static final String DEFAULT_NOTIFY_TAG = String.valueOf(DEFAULT_NOTIFY_ID);
    /**
     * Channel settings, built lazily by getChannelConfig and then reused.
     */
    private ResourceKey configNew = null;
    /**
     * Counts posts since the last rebuild of the builder and view.
     */
    private int updateCount;
    private Notification.Builder newBuilder;
    private NotificationViewNew notificationView;
    private int notifyId = DEFAULT_NOTIFY_ID;
    private String notifyTag = DEFAULT_NOTIFY_TAG;

    private static final int UPDATE_THRESHOLD = 500;


    public static NewNotificationManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public NewNotificationManager() {


        /** 注册通知栏点击监听广播 */
        RouterBroadcastReceiver routerReceiver = new RouterBroadcastReceiver();
        IntentFilter routerIntent = new IntentFilter(StringDecoder.decode(""));
        CommonApp.getInstance().getContext().registerReceiver(routerReceiver, routerIntent);

        /** 注册Intent监听广播 */
        IntentFilter updateIntent = new IntentFilter();
        updateIntent.addAction(StringDecoder.decode(""));
        CommonApp.getInstance().getContext().registerReceiver(new RefreshReceiver(), updateIntent);




        // 首次初始化newBuilder
        buildNotification();

        bindNotificationView();

        // The channel is created from the same lazily built config that later posts use.
        NotifyUtil.getInstance(CommonApp.getInstance().getContext()).createChannel(getChannelConfig(), true, true);
    }



    /**
     * 绑定通知栏布局(RemoteView)
     */
    private void bindNotificationView(){
        // createNotificationView returns the current view if there is one. refreshNotification
        // sets the field to null first to get a fresh one.
        notificationView = createNotificationView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            newBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        if (notificationView != null) {
            // The remote layout is attached only when one exists. Otherwise the builder keeps its
            // plain content.
            newBuilder.setContent(notificationView);
        }
    }

    /**
     * 设置默认通知栏信息 包括 图标 点击action 通知等级 和 震动、响铃选项
     */
    private void buildNotification(){

        Intent homeIntent = new Intent(NOTIFY_ACTION);
        Context context = CommonApp.getInstance().getContext();
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every rebuild
        // and updates its extras, instead of stacking new ones.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The notification is ongoing and at maximum priority, with vibration, lights and sound
        // zeroed or null. A tap sends the NOTIFY_ACTION broadcast.
        newBuilder = new Notification.Builder(CommonApp.getInstance().getContext())
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(8)
                .setSmallIcon(R.drawable.app_icon)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setContentIntent(pendingIntent);

    }

    public NotificationViewNew getNotificationView() {
        return notificationView;
    }



    public ResourceKey getChannelConfig() {
        // The config is built on first call. maxRetries is set to 3 only on API 24 and above.
        if (configNew == null) {
            configNew = new ResourceKey(CHANNEL_ID, CHANNEL_NAME);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configNew.maxRetries = 3;
            }
        }
        return configNew;
    }

    /**
     * 检查权限并刷新通知栏
     */
    public void checkPermissionAndRefresh(){
        // Posts only while auto-start or background pop-up permission is missing. When both are
        // granted, this does nothing.
        if(!AppInfoUtil.isAutoStartGranted() || !AppInfoUtil.isBackgroundPopupGranted()){

            refreshNotification(false);
        }
    }



    /**
     * @param force 是否强刷(即RemoteView重新绑定)
     */
    public void refreshNotification(boolean force) {

        // The counter is checked before it is incremented, so calls 1 to 501 post with the same
        // builder. Call 502 sees 501 > 500, rebuilds, resets the counter to 0 and then sets it to
        // 1.
        if(force || updateCount > UPDATE_THRESHOLD){
            if(notificationView != null) {
                // The old view's refresh is stopped before the reference is dropped, so the view
                // is replaced cleanly.
                notificationView.stopRefresh();
                notificationView = null;
            }
            updateCount = 0;
            buildNotification();
            bindNotificationView();
        }
        updateCount++;

        NotifyUtil.getInstance(AppGlobals.getContext())
                .showNotification(notifyTag, notifyId, getChannelConfig(), newBuilder, false, true);

        if(notificationView != null){
            notificationView.bindWeather();
            notificationView.refreshFuncItemsIfDue();
        }

        // The daily reports run as a separate task. A null stored date means the event was never
        // sent, so it is sent as long as the channel or launcher check passes.
        MainThreadExecutor.execute(() -> {
            //通知权限上报sensor
            String time = AppStatePrefs.getChannelReportDate();
            if((time == null || !time.equals(DateUtils.getToday()))
                    && NotificationChannelChecker.isEnabled(CommonApp.getInstance().getContext(), CHANNEL_ID)){
                EventTracker.trackEvent(StringDecoder.decode(""),  "");
                AppStatePrefs.saveChannelReportDate();
            }

            String time2 = AppStatePrefs.getLauncherReportDate();
            if((time2 == null || !time2.equals(DateUtils.getToday()))
                    && ActivityLauncher.canStart(CommonApp.getInstance().getContext())){
                EventTracker.trackStateEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                AppStatePrefs.saveLauncherReportDate();
            }
        });
    }


    /**
     * 关闭功能项的状态  刷新通知栏
     */
    public void hideAction(int actionItem){
        // Codes 8, 16 and 32 switch the junk, power and setting items off. Any other code changes
        // nothing but still leads to the permission check.
        if(notificationView != null){
            switch (actionItem){
                case 8:
                    notificationView.updateJunkStale(false);
                    break;
                case 16:
                    notificationView.updatePowerStale(false);
                    break;
                case 32:
                    notificationView.updateSetting(false);
                    break;
                default:
                    break;

            }
        }
        checkPermissionAndRefresh();
    }

    /**
     * 功能项(功能栏和行为栏)有变化  刷新通知栏
     */
    public void setActionState(int actionItem,  boolean stale){
        // Same mapping as hideAction, but it passes the caller's stale flag instead of false.
        if(notificationView != null){
            switch (actionItem){
                case 8:
                    notificationView.updateJunkStale(stale);
                    break;
                case 16:
                    notificationView.updatePowerStale(stale);
                    break;
                case 32:
                    notificationView.updateSetting(stale);
                    break;
                default:
                    break;
            }
        }
        checkPermissionAndRefresh();
    }





    /**
     * 构建不同的远程布局
     */
    public NotificationViewNew createNotificationView() {
        // Builds a view only when none exists. The small layout is chosen when RomUtils.isXiaomi()
        // is true, otherwise the big one.
        if (notificationView == null) {
            int layoutId = RomUtils.isXiaomi()?
                    R.layout.notification_view_small_layout : R.layout.notification_view_big_layout;
            notificationView = new NotificationViewNew(layoutId);
        }
        return notificationView;
    }


    /**
     * Starting at 0 lets the first call pass the interval check.
     */
    private long lastRefreshTime = 0L;

    /**每隔十分钟刷新一次布局*/
    public void refreshPeriodically() {
        // 10 * 60 * 1000 = 600000 ms. Calls sooner than that after the last accepted one return
        // without doing anything.
        if (System.currentTimeMillis() - lastRefreshTime < 10 * 60 * 1000) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();

        int oldId = notifyId;
        String oldTag = String.valueOf(oldId);
        // The old id is captured before the pre-increment. If notifyId was N, the new post uses N
        // + 1 and tag "N+1", while N is cancelled.
        notifyTag = String.valueOf(++notifyId);

        if (!AppInfoUtil.isAutoStartGranted() || !AppInfoUtil.isBackgroundPopupGranted()) {
            refreshNotification(true);
        }
        // The old post is cancelled whether or not a new one was posted above.
        NotifyUtil.getInstance(CommonApp.getInstance().getContext()).cancelNotification(oldTag, oldId);
    }

    public static class SingletonHolder {

        /**
         * Class initialization runs the constructor once, on the first getInstance call, and that
         * call is what registers the receivers.
         */
        private static final NewNotificationManager INSTANCE = new NewNotificationManager();

        private SingletonHolder() {

        }

        public static NewNotificationManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 通知栏点击通知广播接收
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            if (intent!=null) {
                String action = intent.getAction();
                if (StringDecoder.decode("").equals(action)) {

                }
            }
        }
    }

    /**
     * Non-static so it can call refreshPeriodically on the enclosing manager. The private
     * constructor limits creation to this class.
     */
    public final class RefreshReceiver extends BroadcastReceiver {

        private RefreshReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {

            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            String action = intent.getAction();
            // Broadcasts with no action are ignored.
            if (TextUtils.isEmpty(action)) return;

            if (StringDecoder.decode("").equals(action)) {
                refreshPeriodically();
            }
        }
    }
}
