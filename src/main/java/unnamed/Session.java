package unnamed;

import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * One connection to the server: its socket, the requests sent on it that wait for an answer (each with its
 * sequence number), and who is told when it fails.
 */
public class Session {

    public final Socket socket;
    public final Map<PendingResponse, Long> pendingRequests = new HashMap<>();
    public final SessionCallback callback;

    public Session(Socket socket, SessionCallback callback) {
        this.socket = socket;
        this.callback = callback;
    }
}
