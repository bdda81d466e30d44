package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 游戏 SDK 启动后的状态：context、app id 和 host、选项，以及应用注册的监听器。
 */
public class CmGameCore {
    private static Context context;
    private static Application application;
    private static String appId;
    private static String baseUrl;
    private static boolean debug;
    private static CmGameConfig.ConfigOption gameSettings;
    private static CmGameConfig.ConfigOption displaySettings;
    private static CmGameConfig.ConfigOption requestSettings;
    private static GameSdkCallback sdkCallback;

    private static GameListener gameListener;
    private static GameListenerB gameListenerB;
    private static GameEventListener gameEventListener;
    private static GameListenerD gameListenerD;
    private static GameErrorListener gameErrorListener;
    private static GameListenerF gameListenerF;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        CmGameCore.context = context;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        CmGameCore.application = application;
    }

    public static void setAppId(String appId) {
        CmGameCore.appId = appId;
    }

    public static void setBaseUrl(String baseUrl) {
        CmGameCore.baseUrl = baseUrl;
    }

    public static void setDebug(boolean debug) {
        CmGameCore.debug = debug;
    }

    public static void setGameSettings(CmGameConfig.ConfigOption gameSettings) {
        CmGameCore.gameSettings = gameSettings;
    }

    public static void setDisplaySettings(CmGameConfig.ConfigOption displaySettings) {
        CmGameCore.displaySettings = displaySettings;
    }

    public static void setRequestSettings(CmGameConfig.ConfigOption requestSettings) {
        CmGameCore.requestSettings = requestSettings;
    }

    public static void setSdkCallback(GameSdkCallback sdkCallback) {
        CmGameCore.sdkCallback = sdkCallback;
    }

    public static void setGameListener(GameListener gameListener) {
        CmGameCore.gameListener = gameListener;
    }

    public static void setGameListenerB(GameListenerB gameListenerB) {
        CmGameCore.gameListenerB = gameListenerB;
    }

    public static void setGameEventListener(GameEventListener gameEventListener) {
        CmGameCore.gameEventListener = gameEventListener;
    }

    public static void setGameListenerD(GameListenerD gameListenerD) {
        CmGameCore.gameListenerD = gameListenerD;
    }

    public static void setGameErrorListener(GameErrorListener gameErrorListener) {
        CmGameCore.gameErrorListener = gameErrorListener;
    }

    public static void setGameListenerF(GameListenerF gameListenerF) {
        CmGameCore.gameListenerF = gameListenerF;
    }
}
