package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 应用其他进程（保活、推送）的初始化：只有工具类部分。
 */
public class OtherProcessProxy extends ApplicationProxy {

    public OtherProcessProxy(Application application) {
        super(application);
    }

    @Override
    protected void onInit() {
        Utils.init(app);
    }
}
