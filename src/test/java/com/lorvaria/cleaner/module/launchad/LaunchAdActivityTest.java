package com.lorvaria.cleaner.module.launchad;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchAdActivityTest {

    // The launch-ad page asks for its ad; the SDK answers that it has none, and the page closes.
    @Test
    public void closesWhenTheAdFails() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        LaunchAdActivity page = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(page.findViewById(R.id.startupview));
        assertTrue(page.isFinishing());
    }
}
