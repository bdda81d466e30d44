package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.UUID;

/**
 * 内容（CPU）广告请求使用的用户 id：生成一次并保存在应用偏好设置中的随机 id。
 */
public final class CpuAdUserIdProvider {

    private static final String PREFS_NAME = "cpu_ad_user";
    private static final String KEY_USER_ID = "custom_user_id";

    private static volatile String customUserId;

    private CpuAdUserIdProvider() {
    }

    /**
     * @return 保存的 id（16 个十六进制字符），SDK 取得 application 之前为 ""
     */
    public static synchronized String getCustomUserId() {
        if (customUserId != null) {
            return customUserId;
        }
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return "";
        }
        SharedPreferences prefs = application.getSharedPreferences(PREFS_NAME, Application.MODE_PRIVATE);
        String id = prefs.getString(KEY_USER_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString(KEY_USER_ID, id).apply();
        }
        customUserId = id;
        return id;
    }
}
