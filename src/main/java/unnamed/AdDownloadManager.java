/*
 * Runs app downloads for ad plans as a process-wide singleton. A request is recorded in the
 * URL-keyed downloads map, the store listener and the notification-tap receiver are registered
 * once, and then the app is launched, the finished file is opened, or a task is queued with
 * DownloadStore. Download callbacks look up the recorded entry by its id, refresh or cancel a
 * progress notification for URLs flagged for notifying, and send render, expose, play or skip
 * statistics for the entry's ad plan. Tapping the notification's button broadcasts back to
 * actionReceiver, which restarts or removes the download, and the downloads map doubles as the
 * lock for notifyIds and notification redraws.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.MustangDownloadBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdDownloadManager {
    /**
     * Action and extra key shared by buildPendingIntent and actionReceiver; the receiver only
     * reacts to intents carrying this action, and reads the URL back from this extra.
     */
    private static final String downloadAction = StringDecoder.decode("");
    private static final String extraKey = StringDecoder.decode("");

    /**
     * Double-checked singleton; volatile so no other thread can see a partly built instance.
     */
    private static volatile AdDownloadManager instance;
    /**
     * Set at the end of registerReceivers' first run, so the listener and receiver are registered
     * once per instance.
     */
    private volatile boolean receiverRegistered;

    private final Context context;
    /**
     * 需要在通知栏显示进度的下载url
     */
    private Set<String> notifyIds = new HashSet<>();
    /**
     * Keyed by download URL, the same string DownloadStore callbacks pass as id; entries are added
     * by saveDownload and removed only by removePackage.
     */
    private final Map<String, MustangDownloadBean> downloads = new ConcurrentHashMap<>();

    /**
     * Registered with DownloadStore by registerReceivers; each callback maps the id back to its
     * entry, and ids with no entry get at most the notification step.
     */
    private DownloadStoreListener downloadListener = new DownloadStoreListener() {
        @Override
        public void onDownloadComplete(String id) {
            // Cancelled before the entry lookup, so the notification goes away even for ids with
            // no recorded entry.
            cancelNotification(id);
            MustangDownloadBean downloadBean = downloads.get(id);
            if (downloadBean != null) {
                onDownloadStarted(StringDecoder.decode(""), downloadBean.getPackageName());
                File file = new File(DownloadStore.getDownloadPath(downloadBean.getDownloadUrl()));
                if (context == null) {
                    return;
                }
                // Render and expose statistics are sent only when the file is present as a regular
                // file at the store's path for that URL.
                if (file.exists() && file.isFile()) {
                    onDownloadEvent(StringDecoder.decode(""), downloadBean.getPackageName());
                    AdPlanDto adPlanDto = downloadBean.getAdPlanDto();
                    if (adPlanDto != null) {
                        AdStatisticsReporter.reportAdRender(adPlanDto.getStatisticsAdBean());
                        AdStatisticsReporter.reportAdExpose(adPlanDto.getStatisticsAdBean());
                    }
                }
            }
        }

        @Override
        public void onDownloadCanceled(String id) {
            cancelNotification(id);

            MustangDownloadBean downloadBean = downloads.get(id);
            if (downloadBean != null) {
                onDownloadStarted(StringDecoder.decode(""), downloadBean.getPackageName());
            }
        }

        @Override
        public void onDownloadStart(String id) {
            showNotification(id);
            MustangDownloadBean downloadBean = downloads.get(id);
            if (downloadBean != null) {
                onDownloadStarted(StringDecoder.decode(""), downloadBean.getPackageName());
                AdPlanDto adPlanDto = downloadBean.getAdPlanDto();
                if (adPlanDto != null) {
                    // The play statistic is sent as soon as the store reports the start.
                    AdStatisticsReporter.reportAdPlay(adPlanDto.getStatisticsAdBean());
                }
            }
        }

        @Override
        public void onDownloadProgress(String id, int progress, long createTime) {
            // Holds the same lock as showNotification so the time check and update are not
            // interleaved with another redraw.
            synchronized (downloads) {
                MustangDownloadBean downloadBean = downloads.get(id);
                if (downloadBean == null) {
                    return;
                }
                // Throttles redraws to one per second: with a last update at 5000 ms, a callback
                // at 5800 skips and one at 6200 redraws and stores 6200.
                if (System.currentTimeMillis() - downloadBean.getLastUpdateTime() > 1000) {
                    showNotification(id);
                    downloadBean.setLastUpdateTime(System.currentTimeMillis());
                }
            }
        }

        @Override
        public void onDownloadFailed(String url) {
            // A failure redraws instead of cancelling, so the notification stays with the store's
            // current status and its tap action.
            showNotification(url);
            MustangDownloadBean downloadBean = downloads.get(url);
            if (downloadBean != null) {
                onDownloadStarted(StringDecoder.decode(""), downloadBean.getPackageName());
            }
        }
    };

    /**
     * Captured once when the singleton is built and passed to setWhen, so every notification shows
     * this same time instead of the time of each update.
     */
    private long createTime = System.currentTimeMillis();

    /**
     * Keeps the application context, so the singleton does not hold on to whichever component
     * called getInstance first; a null context throws here.
     */
    private AdDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static AdDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDownloadManager.class) {
                if (instance == null) {
                    instance = new AdDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Called on every start request; the flag makes repeats return at once.
     */
    private void registerReceivers() {
        if (receiverRegistered) {
            return;
        }
        SceneAdSdk.registerInstallReceiver();
        DownloadStore.getStore(context).registerListener(downloadListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(downloadAction);
        // The category is this app's package name, the same one buildPendingIntent adds, so the
        // filter matches those pending intents.
        filter.addCategory(context.getPackageName());
        context.registerReceiver(actionReceiver, filter);
        receiverRegistered = true;
    }

    /**
     * Draws only for URLs in notifyIds that still have an entry, and rebuilds the whole
     * notification from DownloadStore's sizes, progress and status each time, so start, progress,
     * failure and tap can all call it.
     */
    private void showNotification(String url) {
        synchronized (downloads) {
            if (!notifyIds.contains(url)) {
                return;
            }
            MustangDownloadBean downloadBean = downloads.get(url);
            if (downloadBean == null) {
                return;
            }
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.sceneadsdk_zhike_download_notification_layout);
                // The later setAutoCancel(true) is the setting in effect.
                builder.setAutoCancel(false)
                        .setCustomContentView(remoteViews)
                        .setWhen(createTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId(StringDecoder.decode(""))
                        .setSmallIcon(android.R.drawable.stat_sys_download);

                remoteViews.setTextViewText(R.id.download_name, downloadBean.getAppName());
                long totalSize = DownloadStore.getTotalSize(url);
                long downloadSize = DownloadStore.getDownloadedSize(url);
                remoteViews.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(""), SizeFormatter.format(downloadSize), SizeFormatter.format(totalSize)));

                int progress = DownloadStore.getProgress(url);
                // The bar's maximum is 100, so the store's progress value is drawn on a 0 to 100
                // scale.
                remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);
                int status = DownloadStore.getStatus(url);
                String stateInfo = StringDecoder.decode("");
                String action = StringDecoder.decode("");
                // Status -2 swaps both texts; actionReceiver checks the same status to choose
                // restart over removal, so the label and the tap result stay in step.
                if (status == -2) {
                    stateInfo = StringDecoder.decode("");
                    action = StringDecoder.decode("");
                }

                remoteViews.setTextViewText(R.id.download_state, action);
                remoteViews.setTextViewText(R.id.pause_btn, stateInfo);

                PendingIntent pendingIntent = buildPendingIntent(url);
                // Only the pause button is wired to the broadcast.
                remoteViews.setOnClickPendingIntent(R.id.pause_btn, pendingIntent);

                Notification notification = builder.build();
                NotificationManager manager = (NotificationManager)
                        context.getSystemService(StringDecoder.decode(""));

                // Channels exist only from Android O; the channel is created again before every
                // notify.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(
                            StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    manager.createNotificationChannel(channel);
                }
                // The id comes from DownloadStore per URL; cancelNotification and
                // buildPendingIntent derive theirs from the same call, so all three refer to one
                // notification.
                int notificationId = DownloadStore.getNotificationId(url);
                manager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(manager, notificationId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void cancelNotification(String url) {
        try {
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(StringDecoder.decode(""));

            // Uses the same per-URL id as showNotification, so the matching notification is
            // removed; failures are only printed.
            int notificationId = DownloadStore.getNotificationId(url);
            manager.cancel(notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PendingIntent buildPendingIntent(String key) {
        Intent intent = new Intent();
        intent.putExtra(extraKey, key);
        intent.setAction(downloadAction);
        intent.addCategory(context.getPackageName());
        // Request code is the notification id shifted right by two, e.g. id 4100 gives 1025.
        int requestCode = DownloadStore.getNotificationId(key) >> 2;
        // The PushAutoTrackHelper calls wrap PendingIntent.getBroadcast before and after, with the
        // same arguments.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Null intents or actions, other actions and empty URL extras are all ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String key;
            if (intent.getAction().equals(downloadAction)) {
                key = intent.getStringExtra(extraKey);
                if (!TextUtils.isEmpty(key)) {
                    int status = DownloadStore.getStatus(key);
                    // Status -2 reruns startDownloadTask with only the URL; any other status
                    // removes the task from the store and redraws from the store's updated state.
                    if (status == -2) {
                        restartDownload(key, null, null);
                    } else {
                        DownloadStore.getStore(context).remove(key);
                        showNotification(key);
                    }
                }
            }

        }
    };

    /**
     * The entry is saved and receivers registered before branching, so callbacks from a newly
     * queued task find both. An installed package is launched; a finished file is handed to
     * AppPackageUtils.startFileIntent with an expose report; otherwise a task is queued and a
     * toast shown.
     */
    private void startDownloadTask(String downloadUrl, String appName, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        LogUtils.logi(null, StringDecoder.decode("") + packageName + StringDecoder.decode("") + downloadUrl);
        saveDownload(downloadUrl, appName, packageName, needNotify, adPlanDto);
        registerReceivers();
        boolean installed = AppPackageUtils.isPackageInstalled(context, packageName);
        if (installed) {
            // 启动应用
            AppPackageUtils.launchApp(context, packageName);
            onDownloadStarted(StringDecoder.decode(""), packageName);
        } else {
            if (!DownloadStore.isDownloaded(downloadUrl)) {
                DownloadStore.getStore(context).addTask(downloadUrl, appName, false);
                ToastHelper.makeToast(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            } else {
                File file = new File(DownloadStore.getDownloadPath(downloadUrl));
                AppPackageUtils.startFileIntent(context, file);
                onDownloadEvent(StringDecoder.decode(""), packageName);
                if (adPlanDto != null) {
                    AdStatisticsReporter.reportAdExpose(adPlanDto.getStatisticsAdBean());
                }
            }

        }
    }

    private void saveDownload(String key, String title, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        synchronized (downloads) {
            // A URL already recorded keeps its first title, package, ad plan and notify flag, and
            // startDownload is not called again.
            if (downloads.containsKey(key)) {
                return;
            }
            MustangDownloadBean downloadBean = new MustangDownloadBean(key, title, packageName, adPlanDto);
            downloads.put(key, downloadBean);
            if (needNotify) {
                notifyIds.add(key);
            }
        }


        // Reached only for URLs new to the map, and runs outside the lock.
        DownloadService.getDownloader().startDownload(packageName);
    }

    /**
     * 开始下载广告
     *
     * @param adPlanDto 需要下载的广告计划
     */
    public void startAdDownload(AdPlanDto adPlanDto) {
        // Both the ad plan and its download info must be non-null.
        CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        startDownloadTask(commonAdDownloadInfo.getDownloadUrl(), commonAdDownloadInfo.getAppName(), commonAdDownloadInfo.getPackageName(), commonAdDownloadInfo.isNeedNotify(), adPlanDto);
    }

    public void restartDownload(String downloadUrl, String packageName, String title) {
        // Passes needNotify false and no ad plan, so a URL not already recorded gets no
        // notification and no statistics.
        startDownloadTask(downloadUrl, title, packageName, false, null);
    }

    public boolean removePackage(String packageName) {
        // Removes only the first entry whose package matches, after a skip report; removing during
        // iteration is allowed on a ConcurrentHashMap key set. With no match it fires
        // onDownloadEvent and returns false.
        for (String key : downloads.keySet()) {
            MustangDownloadBean downloadBean = downloads.get(key);
            if (downloadBean != null) {
                if (packageName.equals(downloadBean.getPackageName())) {
                    AdPlanDto adPlanDto = downloadBean.getAdPlanDto();
                    if (adPlanDto != null) {
                        AdStatisticsReporter.reportAdSkip(adPlanDto.getStatisticsAdBean());
                    }
                    downloads.remove(key);
                    return true;
                }
            }
        }

        String eventId = StringDecoder.decode("");
        onDownloadEvent(eventId, packageName);
        return false;
    }

    /**
     * 下载状态回调
     *
     * @param eventId     事件id
     * @param packageName 应用包名
     */
    public void onDownloadStarted(String eventId, String packageName) {

    }

    /**
     * 安装事件回调
     *
     * @param eventId     事件id
     * @param packageName 应用包名
     */
    public void onDownloadEvent(String eventId, String packageName) {
    }

}
