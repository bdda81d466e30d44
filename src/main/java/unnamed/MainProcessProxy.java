package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The main process's setup: the utilities and the router.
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
