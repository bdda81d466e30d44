package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.module.home.junkclean.JunkCleanActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.mine.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RouteNavigatorTest {

    @Before
    public void startRouter() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        RouterTestSupport.ready(RuntimeEnvironment.getApplication());
    }

    // A route path opens its page, Java or Kotlin, by path or by the app's scheme; an unknown path opens nothing.
    @Test
    public void routePathsOpenTheirPages() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(from);
        RouteNavigator.getInstance().build(RoutePaths.homeRoute).navigation(from);
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        RouteNavigator.getInstance().build(Uri.parse(RoutePaths.cleanSchemeUri + RoutePaths.loginRoute)).navigation(from);
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(RouteNavigator.getInstance().build("/main/NoSuchActivity").navigation(from));
        assertNull(shadow.getNextStartedActivity());
    }

    // The home page's one-key clean entry hands on to the junk clean page by its route.
    @Test
    public void oneKeyCleanOpensJunkClean() {
        NewJunkCleanActivity entry = Robolectric.buildActivity(NewJunkCleanActivity.class).setup().get();
        assertEquals(JunkCleanActivity.class.getName(),
                Shadows.shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}
