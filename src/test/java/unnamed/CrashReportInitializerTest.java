package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CrashReportInitializerTest {

    // Once started, an uncaught crash is written to a report file, notified, and handed on to the old handler;
    // the report address is a hidden string, so the reports stay on the device.
    @Test
    public void crashIsWrittenNotifiedAndHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.set(throwable));
        DeviceActivateManagerTest.resetSingleton(CrashReporter.class);
        try {
            CrashReportInitializer.start(app);
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(handler instanceof CrashReporter);
            IllegalStateException crash = new IllegalStateException("boom in test");
            handler.uncaughtException(Thread.currentThread(), crash);
            File[] reports = new File(app.getFilesDir(), "crash-reports").listFiles();
            assertEquals(1, reports.length);
            assertTrue(new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8).contains("boom in test"));
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(1, shadowOf(manager).getAllNotifications().size());
            assertSame(crash, handedOn.get());
        } finally {
            CrashReporter.getInstance().stop();
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    // Reporting turned off later, after a garbage collection, stops the reporter and gives the old handler back.
    @Test
    public void turningReportsOffLaterStopsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        DeviceActivateManagerTest.resetSingleton(CrashReporter.class);
        try {
            CrashReportInitializer.start(app);
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
            for (int i = 0; i < 3; i++) {
                System.gc();
            }
            // the setting's key is a hidden string, which stands as ""
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
            ShadowLooper.idleMainLooper();
            assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            CrashReporter.getInstance().stop();
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
