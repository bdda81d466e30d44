package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks after the sessions: when one fails it closes the socket and fails every request still waiting on it.
 */
public class ConnectionManager implements SessionCallback {

    @Override
    public void onSessionError(Session session, Throwable error) {
        try {
            session.socket.close();
        } catch (IOException ignored) {
            // the socket is being dropped anyway
        }
        List<PendingResponse> waiting;
        synchronized (session.pendingRequests) {
            waiting = new ArrayList<>(session.pendingRequests.keySet());
            session.pendingRequests.clear();
        }
        for (PendingResponse response : waiting) {
            response.fail(error);
        }
    }
}
