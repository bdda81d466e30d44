package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 服务端地址：各服务的主机和拼接接口地址
 */
public final class ApiUrlBuilder {

    private ApiUrlBuilder() {
    }

    /** 主服务 */
    public static String getHost() {
        return StringDecoder.decode("");
    }

    /** 基础服务 */
    public static String getBaseUrl() {
        return StringDecoder.decode("");
    }

    /** 新版服务 */
    public static String getNewHost() {
        return StringDecoder.decode("");
    }

    /** 商业化新版服务 */
    public static String getCommerceNewHost() {
        return StringDecoder.decode("");
    }

    /** 数据上报服务 */
    public static String getXmsensorsHost() {
        return StringDecoder.decode("");
    }

    /**
     * host/funName/path，去掉多余的 “/”，空的部分跳过
     */
    public static String buildUrl(String host, String funName, String path) {
        StringBuilder url = new StringBuilder();
        for (String part : new String[]{host, funName, path}) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (url.length() == 0) {
                url.append(part);
                continue;
            }
            boolean slashEnd = url.charAt(url.length() - 1) == '/';
            boolean slashStart = part.startsWith("/");
            if (slashEnd && slashStart) {
                url.append(part.substring(1));
            } else if (!slashEnd && !slashStart) {
                url.append('/').append(part);
            } else {
                url.append(part);
            }
        }
        return url.toString();
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
