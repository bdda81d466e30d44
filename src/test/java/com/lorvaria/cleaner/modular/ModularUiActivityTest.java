package com.lorvaria.cleaner.modular;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorvaria.cleaner.R;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ModularUiActivityTest {

    // The screen lays out its frame and adds CleanModuleFragment; that stops building its view model on a hidden colour.
    @Test
    public void addsCleanModuleFragmentUpToTheHiddenColour() {
        ActivityController<ModularUiActivity> controller = Robolectric.buildActivity(ModularUiActivity.class).create();
        assertNotNull(controller.get().findViewById(R.id.fl_content));
        try {
            controller.start();
            fail("the modular page now starts: replace this stop with a check of what it shows");
        } catch (RuntimeException e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            assertTrue(trace.toString().contains("CleanModuleFragment.initData"));
            assertTrue(trace.toString().contains("HomeFragmentViewModel.initMiddleData"));
        }
    }
}
