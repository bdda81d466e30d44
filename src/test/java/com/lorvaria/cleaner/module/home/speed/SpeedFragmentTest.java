package com.lorvaria.cleaner.module.home.speed;

import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpeedFragmentTest {

    // A test left running when the page's view goes is over: on the new view a tap starts a test, it does not ask to stop.
    @Test
    public void testStoppedWithItsViewStartsAgainOnTap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpeedFragment fragment = new SpeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.requireView().findViewById(R.id.start_speed).performClick();
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        fragment.requireView().findViewById(R.id.start_speed).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
