package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理会话：某个会话失败时关闭 socket，并让仍在其上等待的所有请求失败。
 */
public class ConnectionManager implements SessionCallback {

    @Override
    public void onSessionError(Session session, Throwable error) {
        try {
            session.socket.close();
        } catch (IOException ignored) {
            // socket 反正要断开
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
