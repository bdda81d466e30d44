package com.lorvaria.cleaner.module.home.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import unnamed.AppStatePrefs;
import unnamed.AppPrefs;
import unnamed.ExpiryStore;
import unnamed.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ResultPageActivityTest {

    private Application app;

    static void resetSingletons(Application app) throws Exception {
        Utils.init(app);
        RouterTestSupport.ready(app);
        for (Class<?> c : new Class<?>[]{CommonSettingConfig.class, ExpiryStore.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        AppPrefs.setHomeReturnPending(false);
        AppPrefs.setExternalSceneShowing(false);
    }

    static void enableDeepClean(Context context, String types) {
        context.getSharedPreferences("common_setting_config", Context.MODE_PRIVATE).edit()
                .putString("deep_clean_types", types).commit();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetSingletons(app);
    }

    private ResultPageActivity start() {
        ResultPageActivity a = Robolectric.buildActivity(ResultPageActivity.class, new Intent(app, ResultPageActivity.class))
                .setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    // the page after a clean: the tips head names the job (type from the route, 0 = clean), the ads fail, back leaves
    @Test
    public void showsResultAndLeavesOnBack() {
        ResultPageActivity a = start();
        TextView title = a.findViewById(R.id.tv_result_tips_title);
        assertEquals("Junk cleaned", title.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_result_tips_tip).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.deep_clean_layout).getVisibility());
        assertNotNull("the failed result ad is told", ShadowToast.getLatestToast());
        a.findViewById(R.id.iv_action_back).performClick();
        assertTrue(a.isFinishing());
        assertTrue("a finished clean is stored", ExpiryStore.getInstance().getCleanTime() > 0);
    }

    // store review: no ad is asked for, and the back key leaves at once
    @Test
    public void reviewModeLoadsNoAds() {
        AppStatePrefs.onAuditResult(app, true);
        ResultPageActivity a = start();
        assertNull(ShadowToast.getLatestToast());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    // deep clean offered for the type: a size of 100-499, and with the video failed a tap shows the deep result at once
    @Test
    public void deepCleanShowsResultWhenVideoFails() {
        enableDeepClean(app, "1, 0");
        ResultPageActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.deep_clean_layout).getVisibility());
        String size = ((TextView) a.findViewById(R.id.deep_clean_size)).getText().toString();
        int mb = Integer.parseInt(size);
        assertTrue(mb >= 100 && mb < 500);
        View result = a.findViewById(R.id.deep_clean_end_layout);
        assertEquals(View.GONE, result.getVisibility());
        a.findViewById(R.id.deep_clean_layout).performClick();
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(size, ((TextView) a.findViewById(R.id.tv_deep_clean_result_size)).getText().toString());
        assertTrue(app.getSharedPreferences("expiry_store", Context.MODE_PRIVATE).getLong("deep_clean_time", 0) > 0);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    // opened from outside the app: leaving the result goes on to the home page, once
    @Test
    public void finishReturnsHomeWhenPending() {
        ResultPageActivity a = start();
        AppPrefs.setHomeReturnPending(true);
        a.finish();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(AppPrefs.isHomeReturnPending());
    }
}
