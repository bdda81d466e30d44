package unnamed;

import android.util.Log;

import java.util.UUID;

/**
 * The games SDK's play session and the state of its account within it.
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
     * Starts a new play session.
     */
    public synchronized void resetSession() {
        sessionId = UUID.randomUUID().toString();
        accountSynced = false;
    }

    /**
     * Ties the current account to the session.
     */
    public synchronized void syncAccount() {
        accountSynced = true;
    }

    public synchronized void clearAccount() {
        accountSynced = false;
    }

    /**
     * A game's data changed; only heard once the SDK is started.
     */
    public synchronized void notifyGame(boolean initialized, String gameId) {
        if (!initialized) {
            Log.e(TAG, "notifyGameChanged before init: " + gameId);
            return;
        }
        lastChangedGameId = gameId;
    }

    /**
     * A game is about to start: it runs in a session.
     */
    public synchronized void prepareGame() {
        if (sessionId == null) {
            resetSession();
        }
    }
}
