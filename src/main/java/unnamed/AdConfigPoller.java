/*
 * Runs a repeating job that asks the ad SDK to fetch its remote config again and logs each tick.
 * start() creates the shared TaskScheduler through TaskSchedulerFactory on first use, or cancels
 * job 4 on the existing one, then schedules job 4 with the interval constants. Each trigger, when
 * an Application exists, notifies PollTickHandler, reports a statistics event and calls init(),
 * which requests the config. Log lines go to logcat only in debug mode, and to a local file only
 * when the SDK params allow it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class AdConfigPoller {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Both intervals are passed to schedule() for job 4: 300,000 ms is 5 minutes and 1,500,000 ms
     * is 25 minutes.
     */
    private static final int INTERVAL_MS = 300_000;
    private static final int MAX_INTERVAL_MS = 1_500_000;
    private static Timer timer;
    private static TaskScheduler poller;

    public static void init(Context context) {
        requestConfig(context);
    }

    public static void log(String content) {
        logInternal(content);
    }

    private static void requestConfig(Context context) {
        SceneAdSdk.requestXmossConfig();
    }

    public static String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        return format.format(date);
    }

    private static void logInternal(String log) {
        if (SceneAdSdk.isDebug()) {
            Log.i(StringDecoder.decode(""), log);
        }
        // getParams() is null-checked before the flag is read, so logging before the SDK has
        // params only skips the file write.
        boolean isCanWriteLogFile = SceneAdSdk.getParams() != null && SceneAdSdk.getParams().isCanWriteLogFile();
        if (isCanWriteLogFile) {
            LogUtils.saveLocal(TAG).b(log);
        }
    }

    public static void start() {
        // A second call to start() cancels job 4 on the existing scheduler before scheduling it
        // again, instead of creating another scheduler.
        if (poller != null) {
            poller.cancel(4);
        } else {
            poller = TaskSchedulerFactory.getInstance(SceneAdSdk.getApplication()).create(StringDecoder.decode(""));
        }
        logInternal(getCurrentTime() + StringDecoder.decode(""));
        poller.schedule(4, INTERVAL_MS, MAX_INTERVAL_MS, true, new TaskScheduler.Callback() {
            @Override
            public void onTrigger(int i) {
                Application app = SceneAdSdk.getApplication();
                // Without an Application the tick does nothing except write the closing log line.
                if (app != null) {
                    PollTickHandler.getInstance().onPoll();
                    JSONObject jsonObject = new JSONObject();
                    AdStatisticsReporter.logEvent(StringDecoder.decode(""), jsonObject);
                    // init() only calls requestConfig, so each tick requests the ad config again.
                    AdConfigPoller.init(app);
                }
                log(getCurrentTime() + StringDecoder.decode(""));
            }
        });
    }
}
