package com.lorvaria.cleaner.module.home.index.fragment;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentExTest {

    private static String stop(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            fail(fragment.getClass().getSimpleName() + " now shows: replace this stop with a check of what it shows");
        } catch (RuntimeException e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            return trace.toString();
        }
        return "";
    }

    // The home page builds HomeFragmentViewModel, whose feature list stops on hidden text.
    @Test
    public void homePageStopsInTheFeatureList() {
        String home = stop(new HomeFragmentEx());
        assertTrue(home.contains("HomeFragmentEx.initData"));
        assertTrue(home.contains("HomeFragmentViewModel.initMiddleData"));
    }
}
