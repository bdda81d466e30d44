package unnamed;

import android.content.Context;

/**
 * The version code of the installed app, which the permission repair's guide items are built for.
 */
public class VersionProvider {

    private static VersionProvider instance;

    private final Context context;
    private int versionCode = -1;

    private VersionProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VersionProvider forContext(Context context) {
        if (instance == null) {
            instance = new VersionProvider(context);
        }
        return instance;
    }

    /**
     * @param refresh true to read it from the package manager again instead of the value read before
     * @return the app's version code, -1 when it cannot be read
     */
    public synchronized int getVersionCode(boolean refresh) {
        if (refresh || versionCode == -1) {
            versionCode = AppGlobals.getVersionCode(context, context.getPackageName());
        }
        return versionCode;
    }
}
