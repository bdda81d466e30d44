package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The setup of the app's other processes (keep-alive, push): only the utilities.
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
