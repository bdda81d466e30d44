package com.lorvaria.cleaner.module.home.index.style3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.view.HomeTitleBarView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentStyle3Test {

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Field instance = CommonSettingConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4000;
        info.availMem = 1000;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragmentStyle3()).commitNow();
        ShadowLooper.idleMainLooper();
    }

    // The style-3 home page shows the memory in use (3000 of 4000 = 75 %) in its memory card.
    @Test
    public void showsMemoryInUse() {
        assertEquals("75", ((TextView) activity.findViewById(R.id.tv_memory_number)).getText().toString());
        assertTrue(activity.findViewById(R.id.recycler_view).isShown());
    }

    // The memory card's button opens the junk clean in a new task.
    @Test
    public void memoryButtonOpensJunkClean() {
        activity.findViewById(R.id.tv_memory_btn).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity", next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    // A tap on the guide's cover when no task is left in the list opens nothing.
    @Test
    public void coverTapWithNoTaskLeftOpensNothing() {
        HomeStyle3ViewModel model = new HomeStyle3ViewModel(RuntimeEnvironment.getApplication());
        model.getListData().setValue(new ArrayList<>());
        model.handleCoverClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    // The title bar shakes its permission button again and again while a permission is missing; the shake stops with the page.
    @Test
    public void titleBarShakeStopsWhenThePageCloses() {
        HomeTitleBarView titleBar = activity.findViewById(R.id.view_titleBar);
        int shake = 2;
        assertTrue(titleBar.handler.hasMessages(shake));
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
        assertFalse(titleBar.handler.hasMessages(shake));
    }
}
