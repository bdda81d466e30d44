package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 请求头中的公共参数（设备与应用信息）
 */
public final class HeaderBuilder {

    private HeaderBuilder() {
    }

    public static JSONObject build(Context context) {
        return ReportPayloadBuilder.buildDeviceInfo(context);
    }
}
