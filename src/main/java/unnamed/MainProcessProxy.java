package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 主进程的初始化：工具类和路由。
 */
public class MainProcessProxy extends ApplicationProxy {

    public MainProcessProxy(Application application) {
        super(application);
    }

    @Override
    protected void onInit() {
        Utils.init(app);
        RouteNavigator.getInstance();
    }
}
