package unnamed;

import java.util.UUID;

/**
 * 上报会话：进程每次运行一个 id。
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public final String sessionId = UUID.randomUUID().toString();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
