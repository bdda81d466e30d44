package unnamed;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 应用的路由：按路径或 uri 交给 ARouter（首次使用时用 application 初始化），
 * 并注入页面的 {@code @Autowired} 参数。
 */
public class RouteNavigator {

    private static volatile RouteNavigator instance;

    private RouteNavigator() {
    }

    public static RouteNavigator getInstance() {
        if (instance == null) {
            synchronized (RouteNavigator.class) {
                if (instance == null) {
                    Application application = AppGlobals.getApplication();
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
