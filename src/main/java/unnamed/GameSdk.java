/*
 * Static entry point that connects an application to the game runtime: init validates the config,
 * encodes its app id and base url, publishes its values into CmGameCore and then sets the
 * initialized flag that the account calls check first. Game lookups go through getGameList and
 * getClassifyTabs, which read GameDataCache and ask it to load when it is empty, so findGameById,
 * hasGame, startGameById and the recommended and tab lists all share that lazy path. Account work
 * goes through CmGameManager, with initCmGameAccount throttled by a shared timestamp. Callers need
 * init to run before the account calls and before startGame.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * SDK 入口类。
 */
public class GameSdk {
    /**
     * Set to true at the end of init, before the reporter starts; initCmGameAccount and
     * clearCmGameAccount return early while it is false, and notifyGameChanged hands it on to the
     * manager.
     */
    private static boolean initialized;
    private static boolean accountReady;
    /**
     * Built by createDefaultConfig when the class loads, so getConfig never returns null, even
     * before init; init replaces it with the caller's config after encoding that config's app id
     * and base url.
     */
    private static CmGameConfig config = createDefaultConfig();
    /**
     * Wall-clock milliseconds of the last initCmGameAccount call that got past the five-second
     * guard; starting at zero lets the first call through.
     */
    private static long lastAccountInitTime = 0L;
    private static AccountListener accountListener;

    // ---- 运营管理相关 API ----

    /**
     * 获取当前的配置
     */
    public static CmGameConfig getConfig() {
        return config;
    }

    public static void setConfig(CmGameConfig cmGameConfig) {
    }

    /**
     * Get cmgame分类
     * @return cmgame分类
     */
    public static List<CmGameClassifyTabInfo> getClassifyTabs() {
        // On a cache miss this asks GameDataCache to load and then reads the cache again, so the
        // result is null whenever the cache is still empty when the load call returns.
        CmGameClassifyTabsInfo tabsInfo = GameDataCache.getClassifyTabsInfo();
        if (tabsInfo == null || tabsInfo.getTabs() == null) {
            GameDataCache.loadClassifyTabs(ContextProvider.forClassifyTabs());
            return GameDataCache.getClassifyTabsInfo() != null ? GameDataCache.getClassifyTabsInfo().getTabs() : null;
        }
        return tabsInfo.getTabs();
    }

    /**
     * Get 游戏列表
     */
    public static List<GameInfo> getGameList() {
        CmGameSdkInfo sdkInfo = GameDataCache.getSdkInfo();
        if (sdkInfo == null || sdkInfo.getGameList() == null) {
            GameDataCache.loadGameList(ContextProvider.forGameList());
            return GameDataCache.getSdkInfo() != null ? GameDataCache.getSdkInfo().getGameList() : null;
        }
        return sdkInfo.getGameList();
    }

    /**
     * 根据游戏 gameId 查询游戏对象（存在性判断）
     * @param gameId 游戏ID
     * @return 游戏对象（对象不存在时会返回 null）
     */
    public static GameInfo findGameById(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }

        // Linear scan of the full list that keeps the first game whose id matches; going through
        // getGameList here may trigger the cache load.
        GameInfo gameInfo = null;
        List<GameInfo> gameList = getGameList();
        if (gameList != null) {
            for (GameInfo game : gameList) {
                if (TextUtils.equals(gameId, game.getGameId())) {
                    gameInfo = game;
                    break;
                }
            }
        }

        return gameInfo;
    }

    /**
     * 根据 gameId 查询游戏是否存在
     * @param gameId 游戏 ID
     * @return 如果游戏存在返回 true 否则返回 false.
     */
    public static boolean hasGame(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return false;
        }

        return findGameById(gameId) != null;
    }

    // ---- 游戏相关 API ----

    @Deprecated
    public static void clearGenerateRandomIndex() {

    }
    /**
     * 读取游戏已保存的随机值（没有时取 10000 到 20000 之间的随机值）并保存.
     * @param gameId 游戏 ID
     * @return gameId 为空时返回 0
     */
    public static int generateRandomIndex(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return 0;
        }
        // A fresh random value is drawn on every call, but it is used only as the default when
        // gameId has no stored value; writing the result back pins it, so if the first call for
        // one id yields 13457, every later call for that id returns 13457.
        int rlog = ToolPrefs.getInt(gameId, RandomGenerator.nextInt(10000, 20000));
        ToolPrefs.putInt(gameId, rlog);
        return rlog;
    }

    /**
     * Get 推荐游戏
     * @return 推荐游戏
     */
    public static List<GameInfo> getRecommendedGames() {
        List<GameInfo> allGames = getGameList();
        List<CmGameClassifyTabInfo> tabInfos = getClassifyTabs();
        if (allGames != null && allGames.size() > 0
                && tabInfos != null && tabInfos.size() > 0) {
            // Both lists must be non-empty; categories are built from all games against the first
            // tab only, and the games listed under the title passed in are returned.
            return new GameClassifySet().buildCategories(allGames, tabInfos.get(0)).getGamesByCategoryTitle("");
        }
        return null;
    }

    /**
     * 获取分类游戏列表
     *
     * @return 分类游戏列
     */
    public static List<GameInfo> getTabGames() {
        List<GameInfo> allGames = getGameList();
        List<CmGameClassifyTabInfo> tabInfos = getClassifyTabs();
        if (allGames != null && allGames.size() > 0
                && tabInfos != null && tabInfos.size() > 0) {
            return new GameClassifySet().buildCategories(allGames, tabInfos.get(0)).getGamesByCategoryTitle("");
        }
        return null;
    }

    /**
     * 获取历史游戏
     * @return 历史游戏信列表
     */
    public static List<GameInfo> getHistoryGames() {
        return GameHistoryStore.getGames();
    }

    // ---- 游戏回调相关 API ----

    public static void registerTgListener(GameListener gameListener) {
        // Each register and clear pair below writes one listener slot in CmGameCore, and clearing
        // stores null in that slot.
        CmGameCore.setGameListener(gameListener);
    }

    public static void clearTgListener() {
        CmGameCore.setGameListener(null);
    }

    public static void registerUgListener(GameListenerB gameListenerB) {
        CmGameCore.setGameListenerB(gameListenerB);
    }

    public static void clearUgListener() {
        CmGameCore.setGameListenerB(null);
    }

    public static void registerSgListener(GameEventListener gameEventListener) {
        CmGameCore.setGameEventListener(gameEventListener);
    }

    public static void clearSgListener() {
        CmGameCore.setGameEventListener(null);
    }

    public static void registerVgListener(GameListenerD gameListenerD) {
        CmGameCore.setGameListenerD(gameListenerD);
    }

    public static void clearVgListener() {
        CmGameCore.setGameListenerD(null);
    }

    public static void registerWgListener(GameErrorListener errorListener) {
        CmGameCore.setGameErrorListener(errorListener);
    }

    public static void clearWgListener() {
        CmGameCore.setGameErrorListener(null);
    }

    public static void registerXgListener(GameListenerF gameListenerF) {
        CmGameCore.setGameListenerF(gameListenerF);
    }

    public static void clearXgListener() {
        CmGameCore.setGameListenerF(null);
    }

    // ---- 登录及账号相关 API ----
    /**
     * 开放登录回调监听
     */
    public static void setAccountListener(AccountListener listener) {
        accountListener = listener;
    }

    public static AccountListener getAccountListener() {
        return accountListener;
    }

    public static boolean isAccountReady() {
        return accountReady;
    }

    public static void initCmGameAccount() {
        // app未执行initSdk()，返回错误信息
        if (!initialized) {
            Log.e("gamesdk_start", "please call[init Account] after init");
            return;
        }

        long now = System.currentTimeMillis();
        // 在 5s 内的重复调用直接拦截
        if (now > 0L && (now - lastAccountInitTime) < 5000L) {
            Log.i("gamesdk_start", "initCmGameAccount repeat called and curTime: " + now + " sInitAccountTime: " + lastAccountInitTime);
            return;
        }
        lastAccountInitTime = now;

        Log.i("gamesdk_start", "initCmGameAccount right");
        // The session is reset before the account is synced, then the account modules are rebuilt
        // from the stored config.
        CmGameManager.getInstance().resetSession();
        CmGameManager.getInstance().syncAccount();
        initAccountModules();
    }

    /**
     * 注销登录
     */
    public static void clearCmGameAccount() {
        // app未执行initSdk()
        if (!initialized) {
            Log.e("gamesdk_start", "please call[clearCmGameAccount] after initCmGameSdk");
            return;
        }
        Log.i("gamesdk_start", "clearCmGameAccount");
        // Local account data is cleared first, then the manager's account, and the session is
        // reset last.
        GameAccountStore.clear();

        CmGameManager.getInstance().clearAccount();

        CmGameManager.getInstance().resetSession();
    }

    public static void notifyGameChanged(String gameId) {
        CmGameManager.getInstance().notifyGame(initialized, gameId);
    }

    public static void startGame(GameInfo gameInfo) {
        // Both values are set by init, so calling this before init throws IllegalStateException.
        if (CmGameCore.getContext() == null
                || CmGameCore.getApplication() == null) {
            throw new IllegalStateException("initCmGameSdk failed, check");
        }
        // Prepares the game and syncs the account before the activity opens; the activity is
        // launched from the stored Application with null as its third argument.
        CmGameManager.getInstance().prepareGame();
        CmGameManager.getInstance().syncAccount();
        H5GameActivity.show(CmGameCore.getApplication(), gameInfo, null);
    }

    public static void startGameById(String gameId) {
        // An empty or unknown id makes findGameById return null, which becomes an
        // IllegalStateException naming that id.
        GameInfo gameInfo = findGameById(gameId);
        if (gameInfo == null) {
            throw new IllegalStateException("Game[" + gameId + "] not found");
        }
        startGame(gameInfo);
    }

    // ---- 内部方法部分 ----

    /**
     * 默认配置
     */
    private static CmGameConfig createDefaultConfig() {
        // Runs from the static field initializer, attaching new ConfigOption and AdIdConfig
        // objects so a usable config exists before init.
        CmGameConfig cmGameConfig = new CmGameConfig();
        cmGameConfig.setConfigOption(new CmGameConfig.ConfigOption());
        cmGameConfig.setAdIdConfig(new CmGameConfig.AdIdConfig());
        return cmGameConfig;
    }

    private static void initWithContext() {
        X5WebViewHelper.init(CmGameCore.getContext());
    }

    private static void initAccountModules() {
        // Clears, loads, registers and starts, in that order, with the app id from config, which
        // after init holds the value KeyCipher produced and not the raw id.
        AccountModuleInitializer.clear();
        AccountModuleInitializer.load();
        AccountModuleInitializer.register(config.getAppId(), config.getAccountParams());
        AccountModuleInitializer.start(config.getAppId(), config.getAccountParams());
    }

    public static String getDefaultAppId() {
        return "";
    }

    public static void init(Application application, CmGameConfig cmGameConfig, GameSdkCallback sdkCallback, boolean isDebug) {
        // TextUtils.isEmpty treats null and empty alike, so either missing value throws
        // IllegalArgumentException before any state changes.
        if (TextUtils.isEmpty(cmGameConfig.getAppId())) {
            throw new IllegalArgumentException("you must supply app_id");
        }
        if (TextUtils.isEmpty(cmGameConfig.getBaseUrl())) {
            throw new IllegalArgumentException("you must supply base url");
        }
        Log.i("gamesdk_start", "initCmGameSdk version: 1.1.7_20191113175121");
        // Wraps the application so that getApplicationContext returns the wrapped application
        // itself; this wrapper, not the raw application, is stored as the core context and given
        // to the HTTP interceptor.
        ContextWrapper contextWrapper = new ContextWrapper(application) {
            @Override
            public Context getApplicationContext() {
                return this.getBaseContext();
            }
        };
        // The app id and base url are encoded in place on the caller's config and then pushed to
        // CmGameCore, so the config object and the core hold the same encoded values afterward.
        cmGameConfig.setAppId(KeyCipher.encode(cmGameConfig.getAppId(), new char[]{}));
        CmGameCore.setAppId(cmGameConfig.getAppId());
        cmGameConfig.setBaseUrl(KeyCipher.encode(cmGameConfig.getBaseUrl(), new char[]{}));
        CmGameCore.setBaseUrl(cmGameConfig.getBaseUrl());
        CmGameCore.setContext(contextWrapper);
        CmGameCore.setDebug(isDebug);
        CmGameCore.setGameSettings(cmGameConfig.getGameSettings());
        CmGameCore.setDisplaySettings(cmGameConfig.getDisplaySettings());
        CmGameCore.setApplication(application);
        CmGameCore.setSdkCallback(sdkCallback);
        HttpConfigurator.setInterceptor(new HttpInterceptor(contextWrapper));
        CmGameCore.setRequestSettings(cmGameConfig.getRequestSettings());
        config = cmGameConfig;

        // Marked initialized before the reporter starts, so a failure there is only logged and
        // init still finishes with initWithContext.
        initialized = true;
        try {
            InfocReporter.init(application);
        } catch (Exception e) {
            Log.e("gamesdk_start", "initCmGameSdk Infoc initialize exception: " + e.getMessage());
        }

        initWithContext();
    }

}
