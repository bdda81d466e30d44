package com.lorvaria.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.dialog.AgainCheckAutoPermissionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import unnamed.AccessibilityServiceManager;
import unnamed.PermissionFixManager;
import unnamed.PermissionFixService;
import unnamed.PermissionHelper;
import unnamed.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private static final String LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    private Application app;

    /** Fresh singletons of the repair on this test's application. */
    public static void reset(Application app) throws Exception {
        Utils.init(app);
        RouterTestSupport.ready(app);
        clear(PermissionHelper.class, "instance", null);
        clear(PermissionFixManager.class, "instance", null);
        clear(Class.forName("unnamed.SharedPrefsHelper"), "instance", null);
        clear(Class.forName("unnamed.AccessibilityController"), "instance", null);
        clear(AccessibilityServiceManager.class, "service", AccessibilityServiceManager.getInstance());
    }

    private static void clear(Class<?> c, String name, Object target) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, null);
    }

    /** A settings page that answers the intent, as a phone has. */
    public static void addSettingsPage(Application app, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.isDefault = true;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "com.android.settings.Page" + Math.abs(intent.getAction().hashCode());
        info.activityInfo.applicationInfo = app.getApplicationInfo();
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    public static Intent overlayIntent(Application app) {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app.getPackageName()));
    }

    public static void grantListener(Application app) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/x.Listener");
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        reset(app);
    }

    private ActivityController<PermissionActivity> open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionActivity.toOpenPermission(host, 1);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PermissionActivity.PERMISSION_REQUEST_CODE, request.requestCode);
        Shadows.shadowOf(app).clearNextStartedActivities();
        ActivityController<PermissionActivity> c = Robolectric.buildActivity(PermissionActivity.class, request.intent).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    private static View row(PermissionActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.rl_permission);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    // opened by a job for a result: lists the five permissions, each with its state, and counts the missing ones
    @Test
    public void listsPermissionsWithState() {
        PermissionActivity a = open().get();
        RecyclerView list = a.findViewById(R.id.rl_permission);
        assertEquals(5, list.getAdapter().getItemCount());
        View floating = row(a, 0);
        assertEquals(app.getString(R.string.permission_floating_window),
                ((TextView) floating.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, floating.findViewById(R.id.jump_fix).getVisibility());
        View autoStart = row(a, 2);
        assertEquals(View.VISIBLE, autoStart.findViewById(R.id.has_fix).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.group_un_safe).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.group_safe).getVisibility());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_title_desc)).getText().toString());
    }

    // nothing missing: the safe head instead of the list of what to repair
    @Test
    public void allGrantedShowsSafe() {
        ShadowSettings.setCanDrawOverlays(true);
        grantListener(app);
        PermissionActivity a = open().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.group_safe).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.group_un_safe).getVisibility());
    }

    // a row's button opens that permission's settings; back on the page, the state and count are read again
    @Test
    public void rowOpensItsSettingsAndRefreshesOnReturn() {
        addSettingsPage(app, overlayIntent(app));
        ActivityController<PermissionActivity> c = open();
        PermissionActivity a = c.get();
        row(a, 0).findViewById(R.id.jump_fix).performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        c.pause().resume();
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_title_desc)).getText().toString());
    }

    // repair with the accessibility service off: its settings open; back without it, the dialog asks again, and its button opens the first missing permission's page by hand
    @Test
    public void fixWithoutServiceAsksAgainThenManual() {
        addSettingsPage(app, overlayIntent(app));
        ActivityController<PermissionActivity> c = open();
        PermissionActivity a = c.get();
        a.findViewById(R.id.tv_fix).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, Shadows.shadowOf(app).getNextStartedActivity().getAction());
        c.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgainCheckAutoPermissionDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_to_fix).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Shadows.shadowOf(app).getNextStartedActivity().getAction());
    }

    // with the service on, the repair opens each missing permission's page in turn, leaves a page after its time, then brings the permission page back and counts again
    @Test
    public void repairsOneAfterAnotherThroughService() throws Exception {
        addSettingsPage(app, overlayIntent(app));
        addSettingsPage(app, new Intent(LISTENER_SETTINGS));
        ContentResolver cr = app.getContentResolver();
        Settings.Secure.putInt(cr, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + PermissionFixService.class.getName());
        PermissionFixService service = Robolectric.setupService(PermissionFixService.class);
        Method connected = android.accessibilityservice.AccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);

        PermissionActivity a = open().get();
        a.findViewById(R.id.tv_fix).performClick();
        assertTrue(PermissionFixManager.getInstance().isRunning());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Shadows.shadowOf(app).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(LISTENER_SETTINGS, Shadows.shadowOf(app).getNextStartedActivity().getAction());
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        Intent back = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(PermissionFixManager.getInstance().isRunning());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_title_desc)).getText().toString());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
