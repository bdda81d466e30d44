// Stand-in for the net.app library's holder of the application context.
package net.app;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class AppContext {

    public static Context get() {
        return Utils.getApp();
    }
}
