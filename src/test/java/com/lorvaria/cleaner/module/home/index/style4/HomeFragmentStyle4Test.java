package com.lorvaria.cleaner.module.home.index.style4;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.fragment.app.FragmentActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentStyle4Test {

    // The style-4 page inflates its scan view; the half-circle progress stops on its hidden background colour.
    @Test
    public void inflatesUpToTheHiddenColour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HomeFragmentStyle4()).commitNow();
            fail("the style-4 page now inflates: replace this stop with a check of what it shows");
        } catch (RuntimeException e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            assertTrue(trace.toString().contains("HomeScanView.<init>"));
            assertTrue(trace.toString().contains("HalfCircleProgressView.<init>"));
        }
    }
}
