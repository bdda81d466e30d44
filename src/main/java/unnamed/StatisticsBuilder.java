package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建安装引导的一条统计事件（事件、应用的包名、触发原因），并
 * 通过 SDK 的事件统计器发送。
 */
public final class StatisticsBuilder {

    private static final String KEY_PACKAGE_NAME = StringDecoder.decode("");
    private static final String KEY_SOURCE = StringDecoder.decode("");

    private String event;
    private final JSONObject properties = new JSONObject();

    private StatisticsBuilder() {
    }

    public static StatisticsBuilder create() {
        return new StatisticsBuilder();
    }

    public StatisticsBuilder setEvent(String event) {
        this.event = event;
        return this;
    }

    public StatisticsBuilder setPackageName(String packageName) {
        return put(KEY_PACKAGE_NAME, packageName);
    }

    public StatisticsBuilder setSource(String source) {
        return put(KEY_SOURCE, source);
    }

    private StatisticsBuilder put(String key, String value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            LogUtils.loge(null, e);
        }
        return this;
    }

    /**
     * 发送事件；SDK 初始化之前不发送任何内容。
     */
    public void send() {
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return;
        }
        SdkEventTracker.getInstance(application).track(event, properties);
    }
}
