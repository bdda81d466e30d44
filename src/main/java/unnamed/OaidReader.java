package unnamed;

import org.json.JSONObject;

/**
 * 从设备 ID 查询得到的标识对象中读取 OAID。
 */
public final class OaidReader {

    private OaidReader() {
    }

    /**
     * @return OAID；对象缺失或不含 OAID 时为 {@code null}
     */
    public static String readOaid(JSONObject ids) {
        if (ids == null) {
            return null;
        }
        return ids.optString(StringDecoder.decode(""), null);
    }
}
