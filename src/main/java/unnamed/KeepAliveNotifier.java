/*
 * Builds a persistent foreground notification from a NotificationBean and starts the KeepLive
 * service with it. showNotification creates the ForegroundNotification with a click handler and
 * fills a RemoteViews layout. For type 1 the layout shows the user's coin total, refreshed from
 * the network by a timer; otherwise it shows the bean's title, message, button text and a
 * downloaded icon. Every later refresh edits the shared static RemoteViews and starts KeepLive
 * again so the new content is posted. Because that view and the notification live in static
 * fields, showNotification must run before any refresh path calls getNotificationView.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 常驻通知栏管理器
 */
public class KeepAliveNotifier {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static KeepAliveNotifier instance = null;
    /**
     * 前台进程配置类
     */
    private static ForegroundNotification foregroundNotification;
    /**
     * Null until showNotification runs; the timer, image and coin callbacks all edit this one
     * view.
     */
    private static RemoteViews notificationView;
    /**
     * Stored as the application context so the singleton does not keep a shorter-lived context
     * alive.
     */
    private Context appContext;
    private static boolean running = false;


    private KeepAliveNotifier(Context context) {
        appContext = context.getApplicationContext();
    }


    /**
     * Double-checked creation: only the context passed on the very first call is used, and later
     * contexts are ignored.
     */
    public static KeepAliveNotifier getInstance(Context context) {
        if (instance == null) {
            synchronized (KeepAliveNotifier.class) {
                if (instance == null) {
                    instance = new KeepAliveNotifier(context);
                }
            }
        }
        return instance;
    }


    /**
     * On success the coin value is formatted into the title text and coloured from the character
     * after the first match of a marker string to the end. If the marker is absent, indexOf gives
     * -1, so the span starts at 0 and the whole title is coloured. The notification is then
     * re-posted; onFail does nothing, so the previous title stays.
     */
    private void updateCoinTitle() {
        ServiceLocator.getService(IUserService.class).getUserInfoFromNet(new RequestCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean responseInfo) {
                if (responseInfo != null && responseInfo.getUserCoin() != null) {
                    String format = String.format(StringDecoder.decode(""), responseInfo.getUserCoin().getCoin());
                    SpannableStringBuilder s = new SpannableStringBuilder(format);
                    s.setSpan(new ForegroundColorSpan(ContextCompat
                            .getColor(appContext, R.color.notification_number_color)),
                            format.indexOf(StringDecoder.decode("")) + 1, format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    getNotificationView().setTextViewText(R.id.tv_title, s);
                    callStartKeepLive(KeepAliveNotifier.this);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 启动服务
     */

    private void startKeepLive() {
        // Always passes the current static foregroundNotification, so whatever the RemoteViews
        // holds at this moment is what gets shown.
        KeepLive.startWork(SceneAdSdk.getApplication(), KeepLive.RunMode.ROGUE, foregroundNotification, new KeepLiveListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
            }
        });
    }


    public void showNotification(final NotificationBean bean, final NotificationActionHandler.ActionCallback callback) {
        int smallIcon;
        // A configured small icon is used only when its resource id is positive; otherwise the
        // app's own launcher icon is used.
        if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getKeepLiveNoticeSmallIcon() > 0) {
            smallIcon = SceneAdSdk.getParams().getKeepLiveNoticeSmallIcon();
        } else {
            smallIcon = AppPackageUtils.getAppIconResId(appContext, appContext.getPackageName());
        }
        // Title and text are left empty; the visible content comes from the RemoteViews attached
        // further down.
        foregroundNotification = new ForegroundNotification(
                "",
                "", smallIcon,
                new NotificationClickListener() {
                    /**
                     * 点击事件
                     */
                    @Override
                    public void onClick(Context context, Intent intent) {
                        // Any exception in the click handling is swallowed, including a null
                        // launch intent, so a bad bean cannot escape the click callback.
                        try {
                            if (bean.getNbarObject().getType() == 1) {
                                updateCoinTitle();
                                if (!isRunning()) {
                                    onStop2();
                                }
                            }
                            // Jump type 1 with a non-empty URL opens the browser, and type 2 hands
                            // the URL to the callback if one was given. Any other case, including
                            // type 1 with an empty URL, starts the app's launch activity.
                            if (bean.getNbarObject().getJumpType() == 1 &&
                                    !TextUtils.isEmpty(bean.getNbarObject().getJumpUrl())) {
                                FeaturePageLauncher.openBrowser(context, bean.getNbarObject().getJumpUrl());
                            } else if (bean.getNbarObject().getJumpType() == 2) {
                                if (callback != null)
                                    callback.onAction(bean.getNbarObject().getJumpUrl());
                            } else {
                                Intent intent2 = context.getPackageManager()
                                        .getLaunchIntentForPackage(context.getPackageName());
                                // NEW_TASK is needed because the click context is not guaranteed
                                // to be an Activity.
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent2);
                            }

                            // Records a click event tagged with the bean's type.
                            Map<String, Object> properties = new HashMap<>();
                            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            properties.put(StringDecoder.decode(""), bean.getNbarObject().getType());
                            EventTracker.track(StringDecoder.decode(""), new JSONObject(properties));
                        } catch (Exception e) {

                        }
                    }
                });

        notificationView = new RemoteViews(appContext.getPackageName(),
                R.layout.sceneadsdk_notification_style_1);
        if (bean.getNbarObject().getType() == 1) {//积分
            notificationView.setImageViewResource(R.id.iv_icon, smallIcon);
            // Each call starts a new Timer that runs at once and then every 120000 ms (2 × 60 ×
            // 1000); the class keeps no reference to it.
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    updateCoinTitle();
                    if (!isRunning()) {
                        onStop2();
                    }
                }
            }, 0, 2 * 60 * 1000);

        } else {
            notificationView.setTextViewText(R.id.tv_title, bean.getNbarObject().getTitle());
            notificationView.setTextViewText(R.id.tv_message, bean.getNbarObject().getContent());
            notificationView.setTextViewText(R.id.tv_btn, bean.getNbarObject().getBtnText());
            final int icon = smallIcon;
            // The throwaway ImageView only serves as a load target; the result arrives through the
            // listener. Failure and cancellation fall back to the small icon, and every outcome
            // re-posts the notification.
            ImageLoader.getInstance().displayImage(bean.getNbarObject().getIconUrl(),
                    new ImageView(appContext), DisplayImageOptions.createSimple(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            getNotificationView().setImageViewResource(R.id.iv_icon, icon);
                            callStartKeepLive(KeepAliveNotifier.this);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // Builds a bitmap spanning the whole loaded image, from 0,0 to its
                            // width and height, for the icon slot.
                            Bitmap target = Bitmap.createBitmap(
                                    bitmap, 0, 0,
                                    bitmap.getWidth(), bitmap.getHeight()
                            );
                            getNotificationView().setImageViewBitmap(R.id.iv_icon, target);
                            callStartKeepLive(KeepAliveNotifier.this);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                            getNotificationView().setImageViewResource(R.id.iv_icon, icon);
                            callStartKeepLive(KeepAliveNotifier.this);
                        }
                    });
        }
        // The content view must be attached before starting. This first start shows the initial
        // layout, and the timer or image callback starts it again once their data arrives.
        foregroundNotification.contentView(notificationView);
        startKeepLive();

        // Records a show event tagged with the bean's type.
        Map<String, Object> properties = new HashMap<>();
        properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
        properties.put(StringDecoder.decode(""), bean.getNbarObject().getType());
        EventTracker.track(StringDecoder.decode(""), new JSONObject(properties));
    }

    private void onStop2() {
    }

    public static boolean isRunning() {
        return running;
    }


    /**
     * Static so anonymous callbacks can reach the shared view; it returns null before
     * showNotification.
     */
    public static RemoteViews getNotificationView() {
        return notificationView;
    }

    /**
     * These static helpers forward to an instance's private members for callers outside the class.
     */
    public static void callStartKeepLive(KeepAliveNotifier keepAliveNotifier) {
        keepAliveNotifier.startKeepLive();
    }

    public static void refreshCoinTitle(KeepAliveNotifier keepAliveNotifier) {
        keepAliveNotifier.updateCoinTitle();
    }

    public static void callOnStop(KeepAliveNotifier keepAliveNotifier) {
        keepAliveNotifier.onStop2();
    }

    public static Context getAppContext(KeepAliveNotifier keepAliveNotifier) {
        return keepAliveNotifier.appContext;
    }
}
