package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Holds the application context.
 */
public class AppHolder {

    public static Context getContext() {
        return Utils.getApp();
    }
}
