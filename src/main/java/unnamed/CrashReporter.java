package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 崩溃收集：未捕获的异常写成报告文件（files/crash-reports），按交互方式发通知，再交给原来的处理器；
 * 启动时把留下的报告 POST 到报告地址，成功后删除
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String REPORT_DIR = "crash-reports";
    private static final String CHANNEL_ID = "crash_report";
    private static final int NOTIFICATION_ID = 0x0C4A5;

    private static volatile CrashReporter instance;

    private Uri reportUri;
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    private Bundle notificationExtras = new Bundle();
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean started;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationExtras(Bundle notificationExtras) {
        this.notificationExtras = notificationExtras == null ? new Bundle() : notificationExtras;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        if (started || context == null) {
            return;
        }
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        started = true;
        sendPendingReports();
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        started = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            writeReport(thread, throwable);
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyCrash();
            }
        } catch (Throwable e) {
            Log.e(CrashReportInitializer.LOG_TAG, "crash report failed", e);
        } finally {
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
        }
    }

    private File reportDir() {
        return new File(context.getFilesDir(), REPORT_DIR);
    }

    private void writeReport(Thread thread, Throwable throwable) throws JSONException, IOException {
        JSONObject report = new JSONObject();
        report.put(StringDecoder.decode(""), System.currentTimeMillis());
        report.put(StringDecoder.decode(""), thread == null ? "" : thread.getName());
        report.put(StringDecoder.decode(""), context.getPackageName());
        report.put(StringDecoder.decode(""), Build.MODEL);
        report.put(StringDecoder.decode(""), Build.BRAND);
        report.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
        report.put(StringDecoder.decode(""), Log.getStackTraceString(throwable));
        File dir = reportDir();
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, System.currentTimeMillis() + ".json");
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(report.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    private String text(int resId) {
        try {
            return resId == 0 ? "" : context.getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    private void notifyCrash() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    text(notificationExtras.getInt(CrashReportInitializer.TITLE_KEY)), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notificationExtras.getInt(CrashReportInitializer.ICON_KEY, android.R.drawable.stat_notify_error))
                .setTicker(text(notificationExtras.getInt(CrashReportInitializer.TICKER_KEY)))
                .setContentTitle(text(notificationExtras.getInt(CrashReportInitializer.TITLE_KEY)))
                .setContentText(text(notificationExtras.getInt(CrashReportInitializer.TEXT_KEY)))
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * 报告地址要有 http(s) 和主机，否则报告留在本机
     */
    private void sendPendingReports() {
        final Uri uri = reportUri;
        if (uri == null || TextUtils.isEmpty(uri.getHost())
                || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            AppLog.debug(CrashReportInitializer.LOG_TAG, "no report uri, crash reports stay on the device");
            return;
        }
        final File[] files = reportDir().listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        new Thread(() -> {
            for (File file : files) {
                if (post(uri.toString(), file)) {
                    file.delete();
                }
            }
        }, "crash-report-sender").start();
    }

    private static boolean post(String url, File file) {
        HttpURLConnection connection = null;
        try {
            byte[] body = new byte[(int) file.length()];
            InputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < body.length) {
                    int count = in.read(body, read, body.length - read);
                    if (count < 0) {
                        break;
                    }
                    read += count;
                }
            } finally {
                in.close();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
