package unnamed;

import android.util.Log;

import java.util.UUID;

/**
 * 游戏 SDK 的游玩会话及其中账号的状态。
 */
public class CmGameManager {
    private static final String TAG = "gamesdk_start";
    private static volatile CmGameManager instance;

    private String sessionId;
    private boolean accountSynced;
    private String lastChangedGameId;

    private CmGameManager() {
    }

    public static CmGameManager getInstance() {
        if (instance == null) {
            synchronized (CmGameManager.class) {
                if (instance == null) {
                    instance = new CmGameManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始一个新的游玩会话。
     */
    public synchronized void resetSession() {
        sessionId = UUID.randomUUID().toString();
        accountSynced = false;
    }

    /**
     * 把当前账号关联到会话。
     */
    public synchronized void syncAccount() {
        accountSynced = true;
    }

    public synchronized void clearAccount() {
        accountSynced = false;
    }

    /**
     * 某个游戏的数据已变化；仅在 SDK 启动后才会收到。
     */
    public synchronized void notifyGame(boolean initialized, String gameId) {
        if (!initialized) {
            Log.e(TAG, "notifyGameChanged before init: " + gameId);
            return;
        }
        lastChangedGameId = gameId;
    }

    /**
     * 某个游戏即将开始：它在一个会话中运行。
     */
    public synchronized void prepareGame() {
        if (sessionId == null) {
            resetSession();
        }
    }
}
