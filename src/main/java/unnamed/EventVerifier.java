package unnamed;

import org.json.JSONArray;

/**
 * 在开启时检查所发送的事件（事件校验工具）。
 */
public interface EventVerifier {

    void verifyEvent(String name, JSONArray events);

    boolean isVerifyEnabled();
}
