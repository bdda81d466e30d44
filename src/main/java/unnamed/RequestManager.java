package unnamed;

import com.obraren.tool.network.response.IResponse;

/**
 * Asks the server for the heartbeat status.
 */
public class RequestManager {

    public static void request(IResponse<Boolean> response) {
        RemoteApi.getInstance().queryStatus(response);
    }
}
