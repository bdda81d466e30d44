package com.lorvaria.cleaner.module.mine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

import com.lorvaria.cleaner.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The page's base injects routed fields: the router starts with this test's app (a built APK has a versionName). */
    private static void readyRouter(Application app) throws Exception {
        Utils.init(app);
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.versionName == null) {
            info.versionName = "1.0";
        }
        Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        if (!hasInit.getBoolean(null)) {
            Field instance = unnamed.RouteNavigator.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    // The login page opens on its fragment container; the first commit's initFragment picks no fragment, so it stays empty.
    @Test
    public void loginPageOpensOnItsEmptyContainer() throws Exception {
        readyRouter(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup container = activity.findViewById(R.id.fragment_container);
        assertNotNull(container);
        assertEquals(0, container.getChildCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
