package com.lorvaria.cleaner.ad.backad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import java.lang.reflect.Field;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeOnBackPressedTest {

    private FragmentActivity activity;

    // the app's settings singleton reads this test's preferences, and lets go of them after it
    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Utils.init(activity.getApplication());
        resetSettings();
    }

    @After
    public void tearDown() throws Exception {
        activity.getSharedPreferences("common_setting_config", Context.MODE_PRIVATE).edit().remove("type10_config").commit();
        resetSettings();
    }

    private static void resetSettings() throws Exception {
        Field instance = CommonSettingConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    // Back shows the quit dialog with its texts; only its button lets the back through.
    @Test
    public void quitDialogShowsTextsAndButtonLeaves() {
        AtomicInteger left = new AtomicInteger();
        new HomeOnBackPressed(activity).handleBackPressed(left::incrementAndGet);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.home_quit_title),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.home_quit_content),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(0, left.get());
        dialog.findViewById(R.id.tv_bt).performClick();
        assertEquals(1, left.get());
        assertFalse(dialog.isShowing());
    }

    // The ad config comes after the page opened: back loads the ad then, and lets the back through when it fails.
    @Test
    public void configArrivingLaterLoadsTheAdOnBack() {
        BackAdOnBackPressed backAd = new BackAdOnBackPressed(activity, new FrameLayout(activity));
        activity.getSharedPreferences("common_setting_config", Context.MODE_PRIVATE).edit()
                .putString("type10_config", "{\"adDuration\":0}").commit();
        AtomicInteger left = new AtomicInteger();
        backAd.handleBackPressed(left::incrementAndGet);
        ShadowLooper.idleMainLooper();
        assertEquals(1, left.get());
    }

    // When the page closes, the back ad's worker is destroyed, not loaded again.
    @Test
    public void closingThePageDestroysTheBackAdWorker() {
        activity.getSharedPreferences("common_setting_config", Context.MODE_PRIVATE).edit()
                .putString("type10_config", "{\"adDuration\":0}").commit();
        BackAdOnBackPressed backAd = new BackAdOnBackPressed(activity, new FrameLayout(activity));
        backAd.destroy();
        assertTrue(BackAdOnBackPressed.getAdWorker(backAd).isDestroy());
    }
}
