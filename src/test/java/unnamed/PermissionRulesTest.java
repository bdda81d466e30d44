package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Process;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.imusic.ringshow.accessibilitysuper.model.AccessibilityInternalSetting;
import com.imusic.ringshow.accessibilitysuper.receiver.AccessibilityHomeKeyReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRulesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        for (Class<?> c : new Class<?>[]{PermissionHelper.class, SharedPrefsHelper.class, AccessibilityController.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        PermissionRequest.setDebugMode(false);
    }

    @After
    public void tearDown() throws Exception {
        PermissionRequest.setPermissionHandler(null);
        Field debug = PermissionRequest.class.getDeclaredField("debugMode");
        debug.setAccessible(true);
        debug.set(null, null);
    }

    // each permission code is read from its own system setting; an unknown code keeps the caller's default
    @Test
    public void permissionStatusByCode() {
        assertEquals(PermissionHelper.DENIED, PermissionHelper.getPermissionStatus(app, 1, 0));
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(PermissionHelper.GRANTED, PermissionHelper.getPermissionStatus(app, 1, 0));

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "other.app/x.L");
        assertEquals(PermissionHelper.DENIED, PermissionHelper.getPermissionStatus(app, 2, 0));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "other.app/x.L:" + app.getPackageName() + "/x.L");
        assertEquals(PermissionHelper.GRANTED, PermissionHelper.getPermissionStatus(app, 2, 0));

        Shadows.shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode("android:get_usage_stats", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(PermissionHelper.DENIED, PermissionHelper.getPermissionStatus(app, 4, 0));
        Shadows.shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode("android:get_usage_stats", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertEquals(PermissionHelper.GRANTED, PermissionHelper.getPermissionStatus(app, 4, 0));

        Shadows.shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        assertEquals(PermissionHelper.DENIED, PermissionHelper.getPermissionStatus(app, 10, 0));
        assertEquals(7, PermissionHelper.getPermissionStatus(app, 55, 7));
    }

    // the repair's order: counts up to the first code still off; all ok only when none is off
    @Test
    public void countsUpToFirstMissing() {
        assertEquals(1, PermissionHelper.countGrantedPermissions(app, 1));
        assertFalse(PermissionHelper.areAllPermissionsOk(app, 1));
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(2, PermissionHelper.countGrantedPermissions(app, 1));
    }

    // on an Oppo phone the maker's switches (auto start, lock screen, background start) count as off until the repair has turned them on
    @Test
    public void oppoSwitchesAreRemembered() {
        ShadowBuild.setManufacturer("OPPO");
        assertEquals(PermissionHelper.DENIED, PermissionHelper.getPermissionStatus(app, 32, 0));
        assertEquals(PermissionHelper.DENIED, PermissionHelper.getPermissionStatus(app, 100, 0));
        RomPermissionBase.rememberGranted(app, 32);
        assertEquals(PermissionHelper.GRANTED, PermissionHelper.getPermissionStatus(app, 32, 0));
        assertEquals(PermissionHelper.DENIED, PermissionHelper.getPermissionStatus(app, 100, 0));
    }

    // Oppo's permission page: when the old safe centre is missing the intent moves to color.safecenter; a page that resolves, another page or no intent stay as they are
    @Test
    public void oppoPermissionTopFallsBackToColorSafecenter() {
        Intent top = OppoPermissionHelper.getPermissionTopIntent();
        assertSame(top, OppoPermissionHelper.fixPermissionTopComponent(top));
        assertEquals(new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionTopActivity"),
                top.getComponent());
        Intent resolvable = OppoPermissionHelper.getPermissionTopIntent();
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(resolvable.getComponent());
        OppoPermissionHelper.fixPermissionTopComponent(resolvable);
        assertEquals("com.oppo.safe", resolvable.getComponent().getPackageName());
        Intent other = new Intent().setClassName("com.oppo.safe", "com.oppo.safe.Other");
        OppoPermissionHelper.fixPermissionTopComponent(other);
        assertEquals("com.oppo.safe", other.getComponent().getPackageName());
        assertNull(OppoPermissionHelper.fixPermissionTopComponent(null));
    }

    // the repair's tip: shown just under the given area with the permission's text; no area, no tip
    @Test
    public void toastTipUnderArea() {
        PermissionToast toast = new PermissionToast();
        toast.showAt(new Rect(0, 0, 10, 10), 32);
        assertNull(ShadowToast.getLatestToast());
        toast.createToast(app);
        toast.showAt(null, 32);
        assertNull(ShadowToast.getLatestToast());
        toast.showAt(new Rect(0, 100, 200, 300), 32);
        Toast shown = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER_VERTICAL, shown.getGravity());
        assertEquals(300 - ScreenUtils.getScreenHeight() / 2, shown.getYOffset());
        TextView tips = shown.getView().findViewById(com.test.rommatch.R.id.tips_textview);
        assertEquals(app.getString(com.test.rommatch.R.string.lock_screen_display), tips.getText().toString());
    }

    // a simulated tap clicks the view it is given
    @Test
    public void touchSimulatorClicks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Button button = new Button(activity);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        activity.setContentView(button);
        ShadowLooper.idleMainLooper();
        TouchSimulator.simulateTap(button);
        TouchSimulator.simulateTap(null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicks[0]);
    }

    // the repair's watcher listens for screen and home-key events while it runs, and lets go when it stops
    @Test
    public void controllerRegistersReceiverWhileRunning() {
        AccessibilityController controller = AccessibilityController.getInstance(app);
        assertFalse(controller.isSupported(app));
        controller.start(app, new AccessibilityInternalSetting());
        assertTrue(hasHomeKeyReceiver());
        controller.stop();
        assertFalse(hasHomeKeyReceiver());
        assertTrue(controller != AccessibilityController.getInstance(app));
    }

    private boolean hasHomeKeyReceiver() {
        for (ShadowApplication.Wrapper w : Shadows.shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof AccessibilityHomeKeyReceiver
                    && w.getIntentFilter().hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                return true;
            }
        }
        return false;
    }

    // a request answers at once when all is granted, else hands the missing ones to the dialog handler; a finishing page or an empty list asks nothing
    @Test
    public void requestGrantedOrHandedOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> asked = new ArrayList<>();
        PermissionRequest.setPermissionHandler(new PermissionDialogHandler() {
            public void showRationaleDialog(FragmentActivity a, PermissionCallback c, List<String> p, boolean f) {
            }

            public void showDeniedDialog(FragmentActivity a, PermissionCallback c, List<String> p, boolean f) {
            }

            public void requestPermissions(FragmentActivity a, PermissionCallback c, List<String> p) {
                asked.addAll(p);
            }
        });
        List<String> granted = new ArrayList<>();
        PermissionCallback callback = (p, all) -> granted.addAll(p);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionRequest.with(activity).permission(Manifest.permission.CAMERA).request(callback);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), granted);
        PermissionRequest.with(activity).permission(Manifest.permission.RECORD_AUDIO).request(callback);
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), asked);
        List<String> fromFixedList = new ArrayList<>();
        PermissionRequest.with(activity).permission(Arrays.asList(Manifest.permission.CAMERA)).request((p, all) -> fromFixedList.addAll(p));
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), fromFixedList);
        PermissionRequest.with(activity).request(callback);
        activity.finish();
        PermissionRequest.with(activity).permission(Manifest.permission.READ_CONTACTS).request(callback);
        assertEquals(1, asked.size());
        assertEquals(1, granted.size());
    }
}
