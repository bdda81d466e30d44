package com.lorvaria.cleaner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.Button;

import com.lorvaria.cleaner.R;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    // The test screen's button goes to the wallpaper setting; the host's WallpaperManager cannot load there.
    @Test
    public void buttonGoesToTheWallpaperSetting() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        Button button = activity.findViewById(R.id.button);
        assertEquals(activity.getString(R.string.test_button), button.getText().toString());
        try {
            button.performClick();
            fail("the wallpaper setting now opens: check the chooser started for request code 1001");
        } catch (Throwable e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            assertTrue(trace.toString().contains("ActivityLauncher.launchWallpaperSetting"));
        }
    }
}
