package com.zalterix.sdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zalterix.sdk.log.callback.OnAppCrashListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.acra.ACRA;
import org.acra.config.CoreConfiguration;
import org.acra.sender.SendingConductor;
import org.acra.util.IOUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalServer;
import unnamed.ReportWriter;

@RunWith(RobolectricTestRunner.class)
public class CrashSenderFactoryTest {

    // ACRA starts; a crash report, sent as ACRA's sender job does, reaches the listener and the log service (clock check held to a local proxy).
    @Test
    public void crashReportReachesListenerAndLogService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try (LocalServer proxy = new LocalServer(200, "");
             LocalServer logService = new LocalServer(200, "{}")) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", proxy.url("").replaceAll(".*:", ""));
            AtomicInteger crashes = new AtomicInteger();
            LogUtils logUtils = LogUtilsBase.getInstance();
            logUtils.domain = logService.url("/");
            logUtils.initApplication(app, false, 0, 0, true, new OnAppCrashListener() {
                @Override
                public void onCrash(@NonNull Context context, @NonNull ReportWriter writer) {
                    crashes.incrementAndGet();
                }
            });
            for (int i = 0; i < 50 && proxy.requests == 0 && LogUtilsBase.timeDifference == 0; i++) {
                Thread.sleep(20);
            }
            assertTrue(ACRA.INSTANCE.isInitialised());

            ACRA.getErrorReporter().handleSilentException(new IllegalStateException("crash in test"));
            JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            List<JobInfo> jobs = scheduler.getAllPendingJobs();
            assertEquals(1, jobs.size());
            Bundle extras = new Bundle(jobs.get(0).getExtras());
            CoreConfiguration config = IOUtils.INSTANCE.deserialize(CoreConfiguration.class, extras.getString("acraConfig"));
            new SendingConductor(app, config).sendReports(false, extras);

            assertEquals(1, crashes.get());
            LocalServer.waitFor(() -> logService.requests > 0);
            assertEquals("/logapi/v1/log?type=2", logService.uri);
            assertTrue(new JSONObject(logService.body).getString("content").contains("crash in test"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
