package com.lorvaria.cleaner.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class CleanerADStartActivityTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the program's Application does first (it stops under Robolectric): a version name, the SDK's app
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Utils.init(app);
        CommonApp.Companion.getInstance().init(app);
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
        Field first = AppPrefs.class.getDeclaredField("firstLaunch");
        first.setAccessible(true);
        first.set(null, null);
    }

    // The start page shows the start-up view with its ad frame, progress bar and tip, and waits there.
    @Test
    public void showsStartupView() {
        CleanerADStartActivity start = Robolectric.buildActivity(CleanerADStartActivity.class).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.start_up_view).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.start_up_progressBar).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.activity_main_20_start_ad_container).getVisibility());
        assertFalse(start.isFinishing());
    }

    // Once the ad is done, an old user goes on to HomeActivity in a new task, once, and the page closes.
    @Test
    public void finishAdGoesHomeOnce() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("launched", true).commit();
        CleanerADStartActivity start = Robolectric.buildActivity(CleanerADStartActivity.class).setup().get();
        start.finishAd();
        Intent home = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(start.isFinishing());
        start.finishAd();
        assertNull(Shadows.shadowOf(start).getNextStartedActivity());
    }
}
