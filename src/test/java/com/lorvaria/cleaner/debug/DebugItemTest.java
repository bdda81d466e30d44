package com.lorvaria.cleaner.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.modular.ModularUiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugItemTest {
    private Activity activity;
    private TextView entry;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.init(activity.getApplication());
        CommonApp.getInstance().init(activity.getApplication());
        DebugPagesTest.setCleanerApplication();
        DebugItem item = new DebugItem(activity);
        activity.setContentView(item);
        entry = item.findViewById(R.id.test_mode_switch);
    }

    // A tap on the debug entry opens the panel; its route field opens the modular page with the typed route.
    @Test
    public void tapOpensThePanelWhoseRouteFieldOpensTheModularPage() {
        entry.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        Shadows.shadowOf(panel).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        ViewGroup rows = DebugPagesTest.latestRows();
        assertEquals(2, rows.getChildCount());
        assertTrue(DebugPagesTest.edit(rows, 1, "/page/x"));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ModularUiActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/page/x", ShadowToast.getTextOfLatestToast());
    }
}
