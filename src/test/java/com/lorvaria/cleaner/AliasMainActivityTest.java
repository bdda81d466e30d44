package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.lorvaria.cleaner.module.CleanerADStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AliasMainActivityTest {

    // The launcher alias hands on to the start page, marks the alias launch and closes.
    @Test
    public void opensStartPageAndFinishes() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        AliasMainActivity alias = Robolectric.buildActivity(AliasMainActivity.class).setup().get();
        Intent next = Shadows.shadowOf(alias).getNextStartedActivity();
        assertEquals(CleanerADStartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(alias.isFinishing());
        assertTrue(alias.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("launched_from_alias", false));
    }
}
