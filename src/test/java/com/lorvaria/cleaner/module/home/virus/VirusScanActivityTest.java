package com.lorvaria.cleaner.module.home.virus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.module.home.virus.view.StormVirusView;
import com.lorvaria.cleaner.module.home.virus.view.VirusScanView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import unnamed.AppStatePrefs;
import unnamed.AppScanner;
import unnamed.ExpiryStore;
import unnamed.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class VirusScanActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        Utils.init(app);
        RouterTestSupport.ready(app);
        for (Class<?> c : new Class<?>[]{AppScanner.class, ExpiryStore.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // the scan's end reads the program's Application, which Robolectric cannot start: one on this test's context
        CleanerApplication program = new CleanerApplication();
        Field base = ContextWrapper.class.getDeclaredField("mBase");
        base.setAccessible(true);
        base.set(program, app);
        Field instance = CleanerApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, program);
        VirusScanActivity.Companion.setVirusScanBack(true);
        install("org.example.one", 0);
        install("org.example.two", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        install("org.example.system", ApplicationInfo.FLAG_SYSTEM);
    }

    @After
    public void tearDown() throws Exception {
        ShadowChoreographer.setPaused(false);
        Field instance = CleanerApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
    }

    private VirusScanActivity startAndWaitForApps() throws InterruptedException {
        VirusScanActivity a = Robolectric.buildActivity(VirusScanActivity.class).setup().get();
        VirusScanView scan = a.findViewById(R.id.vs_view);
        for (int i = 0; i < 200 && scan.getAppSize() == 0; i++) {
            Thread.sleep(5);
        }
        return a;
    }

    private static void advance(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void advanceUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    // review mode: apps shown one by one, the storm counts those scanned (this app, a user app, an updated system app), back held until the end
    @Test
    public void scansAppsAndEndsOnItsPage() throws Exception {
        AppStatePrefs.onAuditResult(app, true);
        VirusScanActivity a = startAndWaitForApps();
        assertTrue(ExpiryStore.getInstance().getVirusScanTime() > 0);
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        String shown = ((TextView) a.findViewById(R.id.tv_package_name)).getText().toString();
        assertTrue(shown, shown.equals(app.getPackageName()) || shown.equals("org.example.one") || shown.equals("org.example.two"));
        assertFalse(a.getMIsScanningEnd());
        advanceUntil(a::getMIsScanningEnd);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, a.findViewById(R.id.vs_view).getVisibility());
        assertEquals("3 apps scanned", ((TextView) a.findViewById(R.id.tv_storm_result)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_storm_bottom).getVisibility());
        a.onBackPressed();
        advance(1);
        assertTrue("the held back key did not stop the storm", ((StormVirusView) a.findViewById(R.id.sv_storm)).getMIsCleanFinish());
        assertFalse(a.getMIsCleanAnimFinish());
        a.onBackPressed();
        assertTrue(a.getMIsCleanAnimFinish());
    }

    // with results on, the scan's end goes on to the result page, whose route path is a hidden string: it stops there
    @Test
    public void endGoesToResultPageRoute() throws Exception {
        VirusScanActivity a = startAndWaitForApps();
        HandlerException stop = null;
        for (int i = 0; i < 300 && stop == null; i++) { // the scan's animations last a random 4-7 s
            try {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            } catch (HandlerException e) {
                stop = e;
            }
        }
        assertTrue(stop != null);
        assertTrue(((StormVirusView) a.findViewById(R.id.sv_storm)).getMIsCleanFinish());
        assertFalse(VirusScanActivity.Companion.getVirusScanBack());
    }

    // opened to scan and go back to the app (operation 1, set by the route): closing brings up the app's launcher page; opened plainly, closing starts nothing
    @Test
    public void finishGoesBackToAppOnlyWhenAsked() {
        VirusScanActivity plain = Robolectric.buildActivity(VirusScanActivity.class).setup().get();
        plain.finish();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        VirusScanActivity back = Robolectric.buildActivity(VirusScanActivity.class).setup().get();
        back.operationAfterCompletion = VirusScanActivity.OPERATION_AFTER_COMPLETION_ON_BACK_APP;
        back.finish();
        Intent launch = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), launch.getComponent().getPackageName());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
