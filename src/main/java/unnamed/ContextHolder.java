package unnamed;

import android.content.Context;

/**
 * 统计 SDK 保存的应用 Context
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
     * init 之前为 null
     */
    public static Context getContext() {
        return context;
    }
}
