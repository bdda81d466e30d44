package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The context the games SDK reads its saved game data with (the files of the application).
 */
public class ContextProvider {

    /** The context to read the saved classification tabs with. */
    public static Context forClassifyTabs() {
        return Utils.getApp();
    }

    /** The context to read the saved game list with. */
    public static Context forGameList() {
        return Utils.getApp();
    }
}
