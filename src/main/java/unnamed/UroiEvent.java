package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报的广告收益事件
 */
public class UroiEvent {

    public String adPositionId;
    public String adSource;
    public double ecpm;
    public long time;

    public static UroiEvent from(UroiInfo info) {
        UroiEvent event = new UroiEvent();
        event.adPositionId = info.adPositionId;
        event.adSource = info.adSource;
        event.ecpm = info.ecpm;
        event.time = System.currentTimeMillis();
        return event;
    }

    /**
     * 上报内容（JSON 字符串）
     */
    public String toPayload() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), adPositionId);
            json.put(StringDecoder.decode(""), adSource);
            json.put(StringDecoder.decode(""), ecpm);
            json.put(StringDecoder.decode(""), time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
