package unnamed;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's router: hands on to ARouter (started on first use with the application), by path or
 * by uri, and injects the {@code @Autowired} extras of a page.
 */
public class RouteNavigator {

    private static volatile RouteNavigator instance;

    private RouteNavigator() {
    }

    public static RouteNavigator getInstance() {
        if (instance == null) {
            synchronized (RouteNavigator.class) {
                if (instance == null) {
                    Application application = AppContext3.getApplication();
                    try {
                        ARouter.init(application);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    instance = new RouteNavigator();
                }
            }
        }
        return instance;
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard build(Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    public Postcard buildPath(String path) {
        return build(path);
    }

    public Postcard buildUri(Uri uri) {
        return build(uri);
    }

    public Postcard route(String path) {
        return build(path);
    }

    public Postcard route(Uri uri) {
        return build(uri);
    }

    public Postcard routeByUri(Uri uri) {
        return build(uri);
    }

    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public <T> T getService(Class<? extends T> service) {
        return navigation(service);
    }
}
