package com.lorvaria.cleaner.module.mine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;

import com.lorvaria.cleaner.R;

import unnamed.RouterTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    // The login page opens on its fragment container; its initFragment picks no fragment, so it stays empty.
    @Test
    public void loginPageOpensOnItsEmptyContainer() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        RouterTestSupport.ready(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup container = activity.findViewById(R.id.fragment_container);
        assertNotNull(container);
        assertEquals(0, container.getChildCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
