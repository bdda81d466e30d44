package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告展示出错的上报：记为一条广告统计事件
 */
public class AdErrorReporter {

    private static final String EVENT_AD_ERROR = StringDecoder.decode("");

    private static volatile AdErrorReporter instance;

    private AdErrorReporter() {
    }

    public static AdErrorReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdErrorReporter.class) {
                if (instance == null) {
                    instance = new AdErrorReporter();
                }
            }
        }
        return instance;
    }

    /**
     * @param errorType 出错的广告形式
     * @param slotId    平台广告位id
     * @param scenario  展示场景
     * @param sourceTag 广告源
     * @param errorMsg  平台给出的错误
     */
    public void report(int errorType, String slotId, String scenario, String sourceTag, String errorMsg) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), errorType);
            data.put(StringDecoder.decode(""), slotId);
            data.put(StringDecoder.decode(""), scenario);
            data.put(StringDecoder.decode(""), sourceTag);
            data.put(StringDecoder.decode(""), errorMsg);
        } catch (JSONException e) {
            return;
        }
        AdStatisticsReporter.logEvent(EVENT_AD_ERROR, data);
    }
}
