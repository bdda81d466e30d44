package com.lorvaria.cleaner.module.home.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class QuickenActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
        pm.getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
    }

    @After
    public void tearDown() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }

    private void installApps() {
        ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
        install(pm, "com.example.alpha", "Alpha", 0);
        install(pm, "com.example.beta", "Beta", 0);
        install(pm, "com.example.system", "Sys", ApplicationInfo.FLAG_SYSTEM);
        install(pm, "com.example.stopped", "Stopped", ApplicationInfo.FLAG_STOPPED);
    }

    private static void install(ShadowPackageManager pm, String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        pm.installPackage(info);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = info.applicationInfo;
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
    }

    private QuickenActivity startAndWaitForList() throws InterruptedException {
        installApps();
        QuickenActivity activity = Robolectric.buildActivity(QuickenActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<String> boostedPackages(Intent intent) {
        ArrayList<String> names = new ArrayList<>();
        for (BoostAppInfo info : (ArrayList<BoostAppInfo>) intent.getSerializableExtra(StringDecoder.decode(""))) {
            names.add(info.getPackageName());
        }
        java.util.Collections.sort(names);
        return names;
    }

    // the running user apps are listed and counted; system, stopped and the app itself are left out
    @Test
    public void listsTheStoppableUserApps() throws Exception {
        QuickenActivity activity = startAndWaitForList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        java.util.Collections.sort(names);
        assertEquals("[Alpha, Beta]", names.toString());
    }

    // tapping a row leaves the app out: the count drops and only the picked app goes to the boost, once
    @Test
    public void tapLeavesAppOutAndQuickenHandsPickedAppsToBoost() throws Exception {
        QuickenActivity activity = startAndWaitForList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString();
        list.getChildAt(0).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());
        activity.findViewById(R.id.tvQuicken).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, boostedPackages(next).size());
        assertFalse(boostedPackages(next).contains("com.example." + first.toLowerCase()));
        assertTrue(activity.isFinishing());
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    // with nothing picked the quicken button stays on the page
    @Test
    public void quickenWithNothingPickedStays() throws Exception {
        QuickenActivity activity = startAndWaitForList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals("0", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());
        activity.findViewById(R.id.tvQuicken).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    // two seconds after opening, the page quickens by itself with all listed apps
    @Test
    public void autoQuickenAfterTwoSeconds() throws Exception {
        QuickenActivity activity = startAndWaitForList();
        ShadowLooper.idleMainLooper(1900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("[com.example.alpha, com.example.beta]", boostedPackages(next).toString());
    }

    // the scan line names the listed apps one by one (Rx interval), then the scan animation goes away
    @Test
    public void scanLineWalksTheAppsThenHides() throws Exception {
        QuickenActivity activity = startAndWaitForList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String last = ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString();
        TextView scanning = activity.findViewById(R.id.tvScaning);
        for (int i = 0; i < 300 && scanning.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(View.GONE, scanning.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lavQuick).getVisibility());
        assertEquals(StringDecoder.decode("") + last, scanning.getText().toString());
    }

    // with no running apps the list stays empty and the auto quicken does not move on
    @Test
    public void noRunningAppsStaysOnEmptyPage() throws Exception {
        QuickenActivity activity = Robolectric.buildActivity(QuickenActivity.class).setup().get();
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    // canBack=false keeps the page open on back
    @Test
    public void backIsBlockedWhenCanBackIsFalse() {
        QuickenActivity activity = Robolectric.buildActivity(QuickenActivity.class).setup().get();
        activity.canBack = false;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.canBack = true;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
