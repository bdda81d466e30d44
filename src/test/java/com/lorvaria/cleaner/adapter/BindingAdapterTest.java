package com.lorvaria.cleaner.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.module.home.index.style3.bean.MainGridItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
