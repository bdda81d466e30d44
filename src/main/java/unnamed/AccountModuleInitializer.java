package unnamed;

/**
 * 为一个 app id 启动游戏 SDK 的账号模块：先清理模块、加载，再用应用的
 * id 和账号参数注册，然后启动。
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
