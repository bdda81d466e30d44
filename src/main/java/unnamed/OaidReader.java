package unnamed;

import org.json.JSONObject;

/**
 * Reads the OAID out of the identifier object a device-id query gives.
 */
public final class OaidReader {

    private OaidReader() {
    }

    /**
     * @return the OAID, or {@code null} when the object is missing or holds none
     */
    public static String readOaid(JSONObject ids) {
        if (ids == null) {
            return null;
        }
        return ids.optString(StringDecoder.decode(""), null);
    }
}
