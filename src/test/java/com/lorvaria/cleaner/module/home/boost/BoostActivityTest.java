package com.lorvaria.cleaner.module.home.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.exception.HandlerException;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.ad.VideoAdWorker;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.boost.view.BoostNewResultView;
import com.lorvaria.cleaner.module.home.boost.view.BoostNewRocketRocketView;
import com.lorvaria.cleaner.module.home.boost.view.BoostSpeedEffectView;

import com.airbnb.lottie.LottieTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class BoostActivityTest {

    private Executor lottieExecutor;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // on a phone the rocket's hidden Lottie asset names fail only after onCreate; hold them here too
        lottieExecutor = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = task -> { };
    }

    @After
    public void tearDown() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    // the page binds its views and starts the scan, then stops at the result fragment's hidden route path
    @Test
    public void startRunsUpToTheHiddenResultRoute() {
        ArrayList<BoostAppInfo> apps = new ArrayList<>();
        BoostAppInfo app = new BoostAppInfo();
        app.setPackageName("com.example.alpha");
        app.setMemorySize(1024);
        apps.add(app);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostActivity.class)
                .putParcelableArrayListExtra(StringDecoder.decode(""), apps);
        ActivityController<BoostActivity> controller = Robolectric.buildActivity(BoostActivity.class, intent);
        HandlerException stop = null;
        try {
            controller.create();
        } catch (HandlerException e) {
            stop = e;
        }
        assertNotNull(stop);
        assertTrue(java.util.Arrays.toString(stop.getStackTrace()).contains("BoostActivity.initAdLayout"));
        BoostActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_title).getVisibility());
        assertNotNull(activity.findViewById(R.id.boost_new_rocket_rocket_view));
        assertNotNull(activity.findViewById(R.id.boost_result_view));
    }

    // the rocket's falling drops follow one another until the effect stops; then no new drop comes
    @Test
    public void speedEffectStopsItsDrops() {
        ShadowChoreographer.setPaused(true);
        try {
            BoostSpeedEffectView effect = new BoostSpeedEffectView(RuntimeEnvironment.getApplication());
            effect.start();
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            assertTrue(effect.getChildCount() > 0);
            effect.stop();
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
            assertEquals(0, effect.getChildCount());
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    // leaving the page while the rocket flies stops its speed effect: no new drop follows
    @Test
    public void rocketLeavingThePageStopsItsSpeedEffect() {
        ShadowChoreographer.setPaused(true);
        try {
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            BoostNewRocketRocketView rocket = new BoostNewRocketRocketView(page);
            page.setContentView(rocket);
            BoostSpeedEffectView effect = rocket.findViewById(R.id.boost_speed_effect_view);
            effect.start();
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            page.setContentView(new View(page));
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
            assertEquals(0, effect.getChildCount());
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    // the result view lets go of its ad worker when its page closes
    @Test
    public void resultViewReleasesItsAdWorkerWithThePage() throws Exception {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        BoostNewResultView view = new BoostNewResultView(page.get());
        page.get().setContentView(view);
        Field delegate = BoostNewResultView.class.getDeclaredField("mAdWorker$delegate");
        delegate.setAccessible(true);
        VideoAdWorker worker = (VideoAdWorker) ((kotlin.Lazy<?>) delegate.get(view)).getValue();
        Field adWorker = VideoAdWorker.class.getDeclaredField("adWorker");
        adWorker.setAccessible(true);
        assertNotNull(adWorker.get(worker));
        page.pause().stop().destroy();
        assertNull(adWorker.get(worker));
    }
}
