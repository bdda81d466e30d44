package com.lorvaria.cleaner.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.module.home.index.style3.bean.MainGridItem;
import com.lorvaria.cleaner.view.RippleFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.RoutePaths;
import unnamed.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class BindingAdapterTest {

    // A home grid item opens its page when it is tapped, not when it is bound.
    @Test
    public void gridItemOpensItsPageOnTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouterTestSupport.ready(app);
        MainGridItem item = new MainGridItem();
        item.setAction(RoutePaths.homeRoute);
        View view = new View(app);
        BindingAdapter.setOnItemClick(view, item);
        assertNull(shadowOf(app).getNextStartedActivity());
        view.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // A scaling button bound twice scales while it is shown and stops once it leaves the window.
    @Test
    public void scaleButtonStopsWhenItLeaves() {
        ShadowChoreographer.setPaused(true);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout root = new FrameLayout(activity);
            activity.setContentView(root);
            RippleFrameLayout button = new RippleFrameLayout(activity);
            root.addView(button);
            BindingAdapter.setScaleButton(button, true);
            BindingAdapter.setScaleButton(button, true);
            idleFrames();
            assertNotEquals(1.0f, button.getScaleX(), 0.001f);
            root.removeView(button);
            float left = button.getScaleX();
            idleFrames();
            assertEquals(left, button.getScaleX(), 0.0001f);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    // a quarter of a second, frame by frame
    private static void idleFrames() {
        for (int i = 0; i < 16; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }
}
