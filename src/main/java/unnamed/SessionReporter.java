package unnamed;

import com.obraren.tool.network.response.IResponse;

/**
 * 每个会话向服务器上报一次用户。
 */
public class SessionReporter {

    public static void report(final UserManager userManager) {
        if (userManager.isReported()) {
            return;
        }
        RemoteApi.getInstance().reportUser(new IResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                userManager.setReported(true);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                LogReporter.log("SessionReporter", errCode + " " + errMsg);
            }
        });
    }
}
