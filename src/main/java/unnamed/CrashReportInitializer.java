/*
 * Turns crash reporting on or off from a boolean in the app's default shared preferences and keeps
 * it in step when that preference changes. start creates one instance and keeps it in a static
 * field, then runs init. init registers the instance as preference listener, reads the flag
 * (default true) and either configures the CrashReporter singleton or only logs. Configuration
 * gives the reporter a report URI, NOTIFICATION interaction mode, a Bundle of notification and
 * dialog resource IDs and the application context, then starts it. Later changes to the flag
 * either rerun that configuration or stop the same singleton.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.R;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String LOG_TAG = StringFog.decrypt("");
    
    /**
     * Bundle keys under which buildNotificationExtras stores resource IDs for the crash
     * notification and dialog.
     */
    public static final String ICON_KEY = StringFog.decrypt("");
    public static final String TICKER_KEY = StringFog.decrypt("");
    public static final String TITLE_KEY = StringFog.decrypt("");
    public static final String TEXT_KEY = StringFog.decrypt("");
    public static final String DIALOG_ICON_KEY = StringFog.decrypt("");
    public static final String DIALOG_TITLE_KEY = StringFog.decrypt("");
    public static final String DIALOG_TEXT_KEY = StringFog.decrypt("");
    public static final String REPORT_SERVER_KEY = StringFog.decrypt("");
    public static final String REPORT_APP_KEY = StringFog.decrypt("");
    public static final String REPORT_VERSION_KEY = StringFog.decrypt("");

    /**
     * Preference key whose boolean switches reporting; changes to any other key are ignored.
     */
    private static final String ENABLED_PREF_KEY = StringFog.decrypt("");

    private Context context = null;
    public SharedPreferences preferences = null;

    // 偏好设置只弱引用监听器，留住启动的这一个，开关变化才听得到
    private static CrashReportInitializer started;
    
    public static void start(Context context) {
        started = new CrashReportInitializer();
        started.init(context);
    }

    private void configureAndStart() {
        AppLog.debug(
                LOG_TAG,
                StringFog.decrypt("") + this.context.getPackageName() + StringFog.decrypt("")
        );
        
        final CrashReporter reporter = CrashReporter.getInstance();
        reporter.setReportUri(getReportUri());
        reporter.setInteractionMode(getInteractionMode());
        reporter.setNotificationExtras(buildNotificationExtras());
        // The application context is handed over so the singleton does not hold whatever
        // shorter-lived context start received.
        reporter.setContext(this.context.getApplicationContext());
        reporter.start();
    }
    
    private void init(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // The listener is registered before the flag is read, so later toggles are heard whether
        // or not reporting starts now.
        this.preferences.registerOnSharedPreferenceChangeListener(this);
        
        boolean reportingEnabled = false;
        // A missing key counts as enabled. A read error, such as the key stored with a non-boolean
        // type, leaves the flag false, so reporting stays off.
        try {
            reportingEnabled = this.preferences.getBoolean(ENABLED_PREF_KEY, true);
        } catch (Exception ex) {
        }
        
        if (reportingEnabled) {
            configureAndStart();
        } else {
            AppLog.debug(
                    LOG_TAG, 
                    StringFog.decrypt("") + this.context.getPackageName() + StringFog.decrypt("")
            );
        }
    }

    public Bundle buildNotificationExtras() {
        Bundle extras = new Bundle();
        extras.putInt(ICON_KEY, android.R.drawable.stat_notify_error);
        extras.putInt(TICKER_KEY, R.string.crash_notif_ticker_text);
        extras.putInt(TITLE_KEY, R.string.crash_notif_title);
        extras.putInt(TEXT_KEY, R.string.crash_notif_text);
        extras.putInt(DIALOG_ICON_KEY, android.R.drawable.ic_dialog_info);
        extras.putInt(DIALOG_TITLE_KEY, R.string.crash_dialog_title);
        extras.putInt(DIALOG_TEXT_KEY, R.string.crash_dialog_text);

        return extras;
    }

    public String getReportPath() {
        return StringFog.decrypt("");
    }
    
    /**
     * The URI is a prefix, then getReportPath(), then a suffix joined together; a subclass can
     * override getReportPath to change only the middle part.
     */
    public Uri getReportUri() {
        return Uri.parse(StringFog.decrypt("") + getReportPath() + StringFog.decrypt(""));
    }
    
    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }
    
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // If the value cannot be read, the flag stays false and the reporter is stopped.
        if (ENABLED_PREF_KEY.equals(key)) {
            boolean reportingEnabled = false;
            
            try {
                reportingEnabled = this.preferences.getBoolean(key, true);
            } catch (Exception ex) {
            }
            
            if (reportingEnabled) {
                // Turning reporting back on reruns the full configuration on the singleton,
                // including a fresh notification Bundle and URI.
                configureAndStart();
            } else {
                CrashReporter.getInstance().stop();
            }
        }
    }
}
