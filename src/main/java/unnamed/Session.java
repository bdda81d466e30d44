package unnamed;

import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * 与服务器的一个连接：它的 socket、在其上发出且等待应答的请求（各带其
 * 序号），以及失败时要通知的对象。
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
