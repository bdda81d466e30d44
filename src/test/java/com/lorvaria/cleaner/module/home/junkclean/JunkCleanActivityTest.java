package com.lorvaria.cleaner.module.home.junkclean;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanActivityTest {

    // the page gets to its layout, whose scan view's RippleView parses a hidden colour: the start stops there
    @Test
    public void startStopsAtRippleViewHiddenColour() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Throwable stop = null;
        try {
            Robolectric.buildActivity(JunkCleanActivity.class).create();
        } catch (RuntimeException e) {
            stop = e;
        }
        assertNotNull(stop);
        while (stop.getCause() != null) {
            stop = stop.getCause();
        }
        assertTrue(stop instanceof StringIndexOutOfBoundsException);
        assertTrue(Arrays.toString(stop.getStackTrace()).contains("Color.parseColor"));
        assertTrue(Arrays.toString(stop.getStackTrace()).contains("RippleView.<init>"));
    }
}
