package unnamed;

/**
 * Brings up the games SDK's account module for an app id: the module is cleared, loaded, registered with the app's
 * id and account parameters, then started.
 */
public class AccountModuleInitializer {
    private static boolean loaded;
    private static String appId;
    private static String accountParams;
    private static boolean started;

    public static synchronized void clear() {
        loaded = false;
        appId = null;
        accountParams = null;
        started = false;
    }

    public static synchronized void load() {
        loaded = true;
    }

    public static synchronized void register(String appId, String accountParams) {
        AccountModuleInitializer.appId = appId;
        AccountModuleInitializer.accountParams = accountParams;
    }

    public static synchronized void start(String appId, String accountParams) {
        register(appId, accountParams);
        started = loaded;
    }
}
