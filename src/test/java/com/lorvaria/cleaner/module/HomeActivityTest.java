package com.lorvaria.cleaner.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.dialog.QuitShowDialog;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppStatePrefs;
import unnamed.ChangeMainTabEvent;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Utils.init(app);
        CommonApp.Companion.getInstance().init(app);
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
        // the tabs as the program keeps them from the server's tab list: speed (3) and mine (1)
        AppStatePrefs.saveTabData("[{\"type\":1,\"id\":3,\"index\":0,\"title\":\"Speed\",\"iconSelected\":\"\","
                + "\"iconUnSelect\":\"\",\"url\":\"\"},{\"type\":1,\"id\":1,\"index\":1,\"title\":\"Mine\","
                + "\"iconSelected\":\"\",\"iconUnSelect\":\"\",\"url\":\"\"}]");
        // started, not resumed: onResume stops in HomeNoActionInsertPageUtil on the program's own Application
        home = Robolectric.buildActivity(HomeActivity.class).create().start().get();
        ShadowLooper.idleMainLooper();
    }

    private String tabTitle(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_text)).getText().toString();
    }

    // The home screen builds its tabs from the kept tab list and hides the loading view.
    @Test
    public void showsTheKeptTabs() {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Speed", tabTitle(tabs, 0));
        assertEquals("Mine", tabTitle(tabs, 1));
        assertEquals(View.GONE, home.findViewById(R.id.loading_view).getVisibility());
    }

    // A tab-change event switches to that tab; an index out of range is ignored.
    @Test
    public void tabEventSwitchesTabsInRange() {
        ViewPager pager = home.findViewById(R.id.content_layout);
        EventBus.getDefault().post(new ChangeMainTabEvent(1));
        assertEquals(1, pager.getCurrentItem());
        EventBus.getDefault().post(new ChangeMainTabEvent(5));
        assertEquals(1, pager.getCurrentItem());
        EventBus.getDefault().post(new ChangeMainTabEvent(-1));
        assertEquals(1, pager.getCurrentItem());
    }

    // Back on the home screen asks with the quit dialog instead of closing; its button leaves.
    @Test
    public void backShowsTheQuitDialog() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuitShowDialog);
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
