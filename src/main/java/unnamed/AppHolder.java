package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 持有应用 context。
 */
public class AppHolder {

    public static Context getContext() {
        return Utils.getApp();
    }
}
