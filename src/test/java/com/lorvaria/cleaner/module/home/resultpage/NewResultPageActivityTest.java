package com.lorvaria.cleaner.module.home.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPrefs;
import unnamed.ExpiryStore;

@RunWith(RobolectricTestRunner.class)
public class NewResultPageActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ResultPageActivityTest.resetSingletons(app);
    }

    private NewResultPageActivity start() {
        NewResultPageActivity a = Robolectric.buildActivity(NewResultPageActivity.class,
                new Intent(app, NewResultPageActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    // the new result page: the tips head with only the lines it was given, back leaves and stores the clean
    @Test
    public void showsTipsAndLeavesOnBack() {
        NewResultPageActivity a = start();
        assertEquals("Junk cleaned", ((TextView) a.findViewById(R.id.tv_result_tips_title)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_result_tips_tip).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_result_tips_desc).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_result_tips_content).getVisibility());
        a.findViewById(R.id.iv_action_back).performClick();
        assertTrue(a.isFinishing());
        assertTrue(ExpiryStore.getInstance().getCleanTime() > 0);
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
    }

    // deep clean: a tap with the video failed shows the result; back from it leaves the page
    @Test
    public void deepCleanResultThenBack() {
        ResultPageActivityTest.enableDeepClean(app, "0");
        NewResultPageActivity a = start();
        a.findViewById(R.id.lottie_view_clean).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.deep_clean_end_layout).getVisibility());
        a.findViewById(R.id.iv_deep_clean_result_back).performClick();
        assertTrue(a.isFinishing());
    }

    // a result shown outside the app goes on to the home page when it closes
    @Test
    public void externalSceneReturnsHome() {
        NewResultPageActivity a = start();
        AppPrefs.setExternalSceneShowing(true);
        a.finish();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppPrefs.isExternalScene());
    }
}
