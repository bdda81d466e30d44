/*
 * Starts the mini-game SDK once and then opens a game, either directly by id or through
 * BqGameActivity. initAsync checks the SDK params and readies an ad source. It then queues a task
 * on a single-thread executor that waits for two async loads: the position config and the cached
 * game list. From these it builds the game config and reports back on the main thread. The static
 * fields are shared between the load callbacks, configure, openBqGame and the SDK listeners.
 * launch chains initAsync to openBqGame, so a game opens only after onComplete.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 游戏管理类
 */
public class BqGameManager {
    /**
     * Log tag used when GameSdk.getConfig fails in openBqGame.
     */
    private static final String TAG = StringDecoder.decode("");
    /**
     * Read on the calling thread and on the executor thread, hence volatile; it becomes true only
     * at the end of a successful queued init task.
     */
    private static volatile boolean initialized = false;
    /**
     * Written from the position-config callback and read on the executor thread after the latch
     * opens; stays null if that load fails.
     */
    private static volatile PositionConfigBean positionConfig;
    /**
     * Set from the game-list response and copied into the game config by configure; stays false if
     * the list request fails.
     */
    private static boolean exitPopupSwitch = false;
    /**
     * Holds the id passed to startGameById in the last openBqGame call, or null when that call
     * fell back to BqGameActivity; the error listener reads it.
     */
    private static String launchUrl;
    //初始化依次执行，前一次完成后的调用不再重复初始化
    private static final ExecutorService initExecutor = Executors.newSingleThreadExecutor();

    public static PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    /**
     * Returns its argument so a caller can store and use the value in one expression.
     */
    public static PositionConfigBean setPositionConfig(PositionConfigBean positionConfig) {
        BqGameManager.positionConfig = positionConfig;
        return positionConfig;
    }

    /**
     * Returns its argument, like setPositionConfig.
     */
    public static boolean setExitPopupSwitch(boolean exitPopupSwitch) {
        BqGameManager.exitPopupSwitch = exitPopupSwitch;
        return exitPopupSwitch;
    }

    /**
     * 初始化
     */
    public static void init(Application application, PositionConfigBean positionConfig) {
        configure(application, positionConfig);
    }

    /**
     * 游戏初始化完毕
     */
    public static void reportComplete(CompleteCallback callback) {
        postComplete(callback);
    }

    /**
     * 修改游戏sdk初始化状态
     */
    public static boolean setInitialized(boolean state) {
        BqGameManager.initialized = state;
        return state;
    }

    /**
     * 获取小游戏id
     */
    public static String getLaunchUrl() {
        return launchUrl;
    }

    /**
     * 启动游戏
     *
     * @param application 上下文
     * @param gameId      游戏id
     * @param path        路径
     */
    public static void launch(final Application application, final String gameId, final SceneAdPath path) {
        initAsync(application, new CompleteCallback() {
            @Override
            public void onComplete() {
                //初始化成功则打开游戏
                openBqGame(application, gameId, path);
            }

            @Override
            public void onFail(String errMessage) {
                //初始化失败不做处理
            }
        });
    }

    /**
     * 初始化游戏sdk
     */
    public static synchronized void initAsync(final Application application, final CompleteCallback callback) {
        // Fast path: already set up, so only the callback is posted.
        if (initialized) {
            postComplete(callback);
            return;
        }

        // Any exception from the checks below or from the ad source goes to postFail, and no task
        // is queued.
        try {
            // Without SDK params, neither the app id nor the host can be read, and configure
            // depends on them later.
            if (SceneAdSdk.getParams() == null) {
                throw new RuntimeException(StringDecoder.decode(""));
            }
            String baoquAppHost = SceneAdSdk.getParams().getBQGameAppHost();
            String baoquAppId = SceneAdSdk.getParams().getBQGameAppid();
            // The host and the app id are both required; either one empty aborts the init.
            if (TextUtils.isEmpty(baoquAppHost) || TextUtils.isEmpty(baoquAppId)) {
                throw new RuntimeException(StringDecoder.decode(""));
            }
            // The ad source is looked up by a fixed name and initialised only if it exists and is
            // not ready yet; a null result skips this step.
            AdSource adSource = AdSourceManager.requireInstance().getAdSource(StringDecoder.decode(""));
            if (adSource != null) {
                if (!adSource.isReady()) {
                    adSource.init(application, SceneAdSdk.getParams());
                }
            }

            // Moved off the caller's thread because the latch wait below blocks.
            initExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // An earlier queued task may have completed the init while this one waited in
                    // the queue.
                    if (initialized) {
                        reportComplete(callback);
                        return;
                    }
                    //等两个异步加载都结束后再初始化
                    final CountDownLatch countDownLatch = new CountDownLatch(2);
                    //加载位置配置
                    AdConfigApi.getInstance(application).loadPositionConfig(StringDecoder.decode(""),
                            StringDecoder.decode(""), new PositionConfigCallback() {
                                @Override
                                public void onFail(int s, String message) {
                                    // Failure still counts down, so the wait never hangs on a
                                    // failed load.
                                    countDownLatch.countDown();
                                }

                                @Override
                                public void onSuccess(PositionConfigBean positionConfig) {
                                    // Stored before counting down, so configure, which runs after
                                    // the wait, sees the new config.
                                    setPositionConfig(positionConfig);
                                    countDownLatch.countDown();
                                }
                            });
                    // The second latch party; only the exit-popup flag is taken from the response.
                    BaoQuGameManager.getInstance().requestGameListCached(new RequestCallback<BaoQuGameResponse>() {
                        @Override
                        public void onSuccess(BaoQuGameResponse bqGameResponse) {
                            setExitPopupSwitch(bqGameResponse.isExitPopupSwitch());
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFail(String s) {
                            // Counting down on failure keeps the latch at the expected count of
                            // two.
                            countDownLatch.countDown();
                        }
                    });

                    try {
                        // There is no timeout, so this waits until both callbacks have fired. An
                        // interrupt just prints and continues with whatever has loaded.
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //游戏初始化配置
                    init(application, getPositionConfig());

                    // The callback is posted before the flag is set, so it runs on the main thread
                    // after or around the flag update.
                    reportComplete(callback);
                    setInitialized(true);
                }
            });


        } catch (Exception e) {
            // The exception message reaches the callback's onFail on the main thread.
            postFail(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * 游戏初始化配置
     */
    private static void configure(Application application, PositionConfigBean positionConfig) {
        // Guards against configuring GameSdk twice once init has finished.
        if (initialized) {
            return;
        }
        CmGameConfig cmGameConfig = new CmGameConfig();
        cmGameConfig.setExitPopup(exitPopupSwitch);
        // getParams is not null-checked here; this relies on the check in initAsync before the
        // task is queued.
        cmGameConfig.setAppId(SceneAdSdk.getParams().getBQGameAppid());
        cmGameConfig.setAppHost(SceneAdSdk.getParams().getBQGameAppHost());
        CmGameConfig.AdIdConfig adIdConfig = new CmGameConfig.AdIdConfig();
        // A null config leaves every ad id unset in adIdConfig.
        if (positionConfig != null) {
            List<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
            for (PositionConfigBean.PositionConfigItem positionConfigItem : adConfig) {
                if (positionConfigItem != null) {
                    String positionId = positionConfigItem.getAdId();
                    int positionType = positionConfigItem.getAdType();
                    // Types 15 and 4 fill two slots with the same id, and types 1, 5 and 2 fill
                    // one slot each. Any other type is ignored. A later item of the same type
                    // overwrites earlier ones: items ("x", 4) then ("y", 4) leave both 4a and 4b
                    // as "y".
                    switch (positionType) {
                        case 15:
                            adIdConfig.setAdId15a(positionId);
                            adIdConfig.setAdId15b(positionId);
                            break;
                        case 1:
                            adIdConfig.setAdId1(positionId);
                            break;
                        case 4:
                            adIdConfig.setAdId4a(positionId);
                            adIdConfig.setAdId4b(positionId);
                            break;
                        case 5:
                            adIdConfig.setAdId5(positionId);
                            break;
                        case 2:
                            adIdConfig.setAdId2(positionId);
                            break;
                    }
                }
            }
        }
        cmGameConfig.setAdIdConfig(adIdConfig);
        // Uses the SDK's debug flag, so GameSdk's debug mode follows the host SDK.
        GameSdk.init(application, cmGameConfig, new GameSdkCallback(), SceneAdSdk.isDebug());
        //注册游戏事件回调
        GameSdk.registerSgListener(new GameEventListener() {
            @Override
            public void onEvent(String key, String content) {
                // Every game event is logged and then tracked with the event content in the
                // payload.
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode("") + key + StringDecoder.decode("") + content);
                // A JSONException drops only this tracking record; the listener keeps running.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), content);
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    SdkEventTracker.getInstance(application).track(StringDecoder.decode(""), jsonObject);
                } catch (JSONException e) {

                }
            }
        });
        //注册游戏错误回调
        GameSdk.registerWgListener(new GameErrorListener() {
            @Override
            public void onError(String gameId, int errorCode) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode("") + gameId + StringDecoder.decode("") + errorCode);
                //埋点上报游戏错误
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), errorCode);
                    jsonObject.put(StringDecoder.decode(""), gameId);
                    // The payload differs depending on whether the last open started a game by id
                    // or fell back to the activity.
                    if (getLaunchUrl() != null) {
                        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    SdkEventTracker.getInstance(application).trackError(StringDecoder.decode(""), jsonObject);
                } catch (JSONException e) {

                }
                // Only codes above 60 with a non-empty id are saved: code 61 is saved, code 60 is
                // not.
                if (!TextUtils.isEmpty(gameId) && errorCode > 60) {
                    BaoQuGameManager.getInstance().saveValue(gameId);
                }
            }
        });
    }

    private static void postFail(final CompleteCallback callback, final Exception e) {
        // The callback always runs on the main thread, whatever thread reported the failure.
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed and simply ignored.
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
            }
        });
    }

    private static void postComplete(final CompleteCallback callback) {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Null callbacks are ignored, so callers may pass null to fire and forget.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 打开游戏
     *
     * @param context 上下文
     */
    public static void openBqGame(Context context, String gameId, SceneAdPath scene) {
        //只支持版本号LOLLIPOP以上
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21, only a toast is shown and nothing opens.
            ToastHelper.show(context, StringDecoder.decode(""));
            return;
        }

        try {
            // getConfig is used as a readiness probe: if it throws, the error is logged and
            // nothing opens.
            GameSdk.getConfig();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            return;
        }
        boolean hasGame = false;
        // Reset on every call so that the error listener reflects only this launch.
        launchUrl = null;
        //如果gameid不为空则尝试直接打开游戏
        if (!TextUtils.isEmpty(gameId)) {
            // A direct start is attempted only when GameSdk knows the id; an unknown id falls
            // through to the activity.
            hasGame = GameSdk.hasGame(gameId);
            if (hasGame) {
                GameSdk.startGameById(gameId);
                // Recorded after the start so that errors for this game are tracked as a direct
                // launch.
                launchUrl = gameId;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), gameId);
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jsonObject);
                } catch (JSONException e) {

                }
            }
        }
        // Reached for an empty id, an unknown game or an id GameSdk lacks: the activity opens with
        // the scene path as an extra.
        if (!hasGame) {
            Intent intent = new Intent(context, BqGameActivity.class);
            // NEW_TASK is needed because the context may be an Application rather than an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), scene);
            AppPackageUtils.startActivitySafely(context, intent);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {

            }
        }
    }
}
