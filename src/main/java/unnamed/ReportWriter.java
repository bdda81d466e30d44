package unnamed;

import org.acra.ReportField;
import org.acra.data.CrashReportData;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes fields into ACRA's crash report
 */
public class ReportWriter {

    private final CrashReportData data;

    public ReportWriter(CrashReportData data) {
        this.data = data;
    }

    public void putString(ReportField field, String value) {
        data.put(field, value);
    }

    public void putBoolean(ReportField field, boolean value) {
        data.put(field, value);
    }

    /**
     * Writes a string, JSONObject, JSONArray, boolean or number; null is written as JSONObject's null value
     */
    public void put(ReportField field, Object value) {
        if (value == null || value instanceof JSONObject) {
            data.put(field, (JSONObject) value);
        } else if (value instanceof JSONArray) {
            data.put(field, (JSONArray) value);
        } else if (value instanceof Boolean) {
            data.put(field, (Boolean) value);
        } else if (value instanceof Integer) {
            data.put(field, (Integer) value);
        } else if (value instanceof Long) {
            data.put(field, (Long) value);
        } else if (value instanceof Number) {
            data.put(field, ((Number) value).doubleValue());
        } else {
            data.put(field, value.toString());
        }
    }
}
