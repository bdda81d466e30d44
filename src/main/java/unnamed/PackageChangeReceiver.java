/*
 * A receiver registered at runtime for package broadcasts that match two actions and one data
 * scheme. On a matching action whose intent carries data, onReceive posts a PackageInstallRunnable
 * to MainThreadExecutor. The runnable takes the package name from the intent data. Only when that
 * name equals AppDataCache's target package and the cached app info has a non-empty source does it
 * send a statistics event with the package and source, then record the package through
 * PackageUtils.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import c.x.s.InsideGuideService;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class PackageChangeReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = InsideGuideService.TAG;

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static class PackageInstallRunnable implements Runnable {

        private final Intent intent;
        private final Context context;

        public PackageInstallRunnable(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void run() {
            // Relies on onReceive having checked that getData is non-null; for a package URI, the
            // scheme-specific part is the package name.
            String tempPkg = intent.getData().getSchemeSpecificPart();
            if (tempPkg == null) {
                return;
            }
            AppDataCache appDataCache = AppDataCache.getInstance(context);
            if (tempPkg.equals(appDataCache.getTargetPackageName())) {
                LogUtils.logd(getLogTag(), StringDecoder.decode(""));

                AppDataCache.AppInfo appInfo = appDataCache.getAppInfo();

                String source = null;

                if (appInfo != null) {
                    source = appInfo.getSource();
                }
                // Missing app info or an empty source ends the run with no event sent and nothing
                // recorded.
                if (TextUtils.isEmpty(source)) {
                    return;
                }

                StatisticsBuilder.create().setEvent(StringDecoder.decode(""))
                        .setPackageName(tempPkg)
                        .setSource(source)
                        .send();
                // Recording happens after the event is sent, and both happen only for the target
                // package.
                PackageUtils.recordPackage(context, tempPkg);
            }
        }
    }

    /**
     * 注册监听广播
     */
    public void registerReceiver(Context context) {
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(""));
        packageFilter.addAction(StringDecoder.decode(""));
        packageFilter.addDataScheme(StringDecoder.decode(""));
        // Priority 1000 places this receiver early among matching receivers of an ordered
        // broadcast.
        packageFilter.setPriority(1000);
        // Each call registers this same instance again, and nothing in this class unregisters it.
        context.registerReceiver(this, packageFilter);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The tracking helper sees every broadcast, before any action filtering.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if (action.equals(StringDecoder.decode(""))
                    || action.equals(StringDecoder.decode(""))) {
                LogUtils.logd(getLogTag(), StringDecoder.decode(""));
                // Both checks guard the runnable, which reads getData without checking it again.
                if (context != null && intent.getData() != null) {
                    MainThreadExecutor.execute(new PackageInstallRunnable(context, intent));
                }
            }
        }
    }
}
