package unnamed;

import com.obraren.tool.network.response.IResponse;

/**
 * 向服务器请求心跳状态。
 */
public class RequestManager {

    public static void request(IResponse<Boolean> response) {
        RemoteApi.getInstance().queryStatus(response);
    }
}
