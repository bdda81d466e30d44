package unnamed;

import java.util.UUID;

/**
 * The report session: one id for each run of the process.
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
