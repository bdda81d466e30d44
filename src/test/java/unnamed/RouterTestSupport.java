package unnamed;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Shadows;

import java.lang.reflect.Field;

/**
 * Not a test: readies the app's router for pages that inject their routed fields. ARouter's start reads the
 * app's versionName, which a built APK has and Robolectric's package (the manifest names none) lacks.
 */
public final class RouterTestSupport {

    private RouterTestSupport() {
    }

    public static void ready(Application app) throws Exception {
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.versionName == null) {
            info.versionName = "1.0";
        }
        Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        if (!hasInit.getBoolean(null)) {
            Field instance = RouteNavigator.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        RouteNavigator.getInstance();
    }
}
