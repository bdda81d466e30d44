package com.lorvaria.cleaner.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.obraren.debugtools.model.DebugModel;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ChannelUtils;

@RunWith(RobolectricTestRunner.class)
public class DebugPagesTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.init(activity.getApplication());
        CommonApp.getInstance().init(activity.getApplication());
        setCleanerApplication();
    }

    // The pages name the program's Application as their context; under the plain test Application one is set.
    static void setCleanerApplication() throws Exception {
        Field instance = CleanerApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new CleanerApplication());
    }

    static ViewGroup openWebPage(Activity activity) {
        ViewGroup top = open(new DebugCreateRoute().getDebugModel(activity), activity);
        top.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        return latestRows();
    }

    static ViewGroup open(DebugModel model, Activity activity) {
        model.open(activity);
        ShadowLooper.idleMainLooper();
        return latestRows();
    }

    static ViewGroup latestRows() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScrollView scroll = (ScrollView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        return (ViewGroup) scroll.getChildAt(0);
    }

    static String value(ViewGroup rows, int index) {
        return ((TextView) ((ViewGroup) rows.getChildAt(index)).getChildAt(1)).getText().toString();
    }

    // Clicks an edit row, types the text and confirms; true when the page took the value.
    static boolean edit(ViewGroup rows, int index, String text) {
        rows.getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        input.setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return !dialog.isShowing();
    }

    // The jump page takes a number as jump value and refuses an empty or non-numeric one.
    @Test
    public void jumpPageTakesANumberAndRefusesEmpty() {
        ViewGroup rows = open(new DebugCreateJump().createJumpDebugModel(activity), activity);
        assertEquals(4, rows.getChildCount());
        assertEquals("0", value(rows, 3));
        assertFalse(edit(rows, 3, ""));
        assertFalse(edit(rows, 3, "x"));
        assertEquals("0", value(rows, 3));
        assertTrue(edit(rows, 3, "12"));
        assertEquals("12", value(rows, 3));
    }

    // The commercial route page shows the typed route in its value row; an empty route link is refused.
    @Test
    public void commercialRoutePageBuildsTheRouteFromTheInput() {
        ViewGroup top = open(new DebugCreateRoute().getDebugModel(activity), activity);
        assertEquals(2, top.getChildCount());
        top.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup rows = latestRows();
        assertEquals(6, rows.getChildCount());
        assertTrue(edit(rows, 2, "abc"));
        assertEquals("abc", value(rows, 0));
        assertFalse(edit(rows, 5, ""));
    }

    // The web route page builds the link from the edited path and the full-screen switch.
    @Test
    public void webRoutePageBuildsTheLinkFromPathAndSwitch() {
        ViewGroup rows = openWebPage(activity);
        assertEquals(9, rows.getChildCount());
        assertTrue(edit(rows, 3, "a b"));
        assertEquals("truea+b", value(rows, 1));
        ((Switch) ((ViewGroup) rows.getChildAt(2)).getChildAt(1)).setChecked(false);
        assertEquals("truea+bfalse", value(rows, 1));
    }

    // Opened links are kept newest first, without repeats, at most twenty, and can be picked again.
    @Test
    public void webRouteHistoryKeepsTwentyDistinctLinksNewestFirst() {
        ViewGroup rows = openWebPage(activity);
        for (int i = 0; i <= 20; i++) {
            edit(rows, 3, String.format("path-%02d", i));
            rows.getChildAt(7).performClick();
            if (i == 0) {
                rows.getChildAt(7).performClick();
            }
        }
        ViewGroup again = openWebPage(activity);
        again.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog history = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(20, history.getListView().getAdapter().getCount());
        Shadows.shadowOf(history).clickOnItem(0);
        assertEquals("truepath-20", value(again, 1));
    }

    // The edit page shows no channel while none is stored (the manifest names none); it stores the typed
    // channel and the float setting (not a non-numeric one), and shows them when opened again.
    @Test
    public void editPageStoresChannelAndFloatSetting() {
        ViewGroup rows = open(InformationEdit.createEditModel(activity), activity);
        assertEquals("", value(rows, 3));
        assertEquals(4, rows.getChildCount());
        assertTrue(edit(rows, 3, "ch-test"));
        assertEquals("ch-test", ChannelUtils.getChannel(activity));
        assertTrue(edit(rows, 2, "1.5"));
        assertFalse(edit(rows, 2, ""));
        assertFalse(edit(rows, 2, "abc"));
        ViewGroup again = open(InformationEdit.createEditModel(activity), activity);
        assertEquals("1.5", value(again, 2));
        assertEquals("ch-test", value(again, 3));
    }

    // The ad test page offers its test button.
    @Test
    public void adTestPageOffersItsButton() {
        ViewGroup rows = open(new DebugAdTest().createAdDebugModel(activity), activity);
        assertEquals(1, rows.getChildCount());
        assertTrue(rows.getChildAt(0) instanceof Button);
    }
}
