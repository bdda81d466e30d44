package unnamed;

import android.content.Context;

/**
 * Application Context kept by the analytics SDK
 */
public final class ContextHolder {

    private static volatile Context context;

    private ContextHolder() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    /**
     * null before init
     */
    public static Context getContext() {
        return context;
    }
}
