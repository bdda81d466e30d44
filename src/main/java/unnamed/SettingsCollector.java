/*
 * ACRA report-field collector that dumps Android System, Secure and Global settings into JSON
 * objects. For each settings class it reflects over the public String constants and skips
 * deprecated ones, names starting with WIFI_AP, and names matching the configured exclude
 * patterns. It reads each remaining key through that class's static getString method. Global
 * settings need API 17, and below that level the field is written as null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.config.CoreConfiguration;
import org.json.JSONObject;

public final class SettingsCollector extends ReportFieldCollector {
    private static final String ERROR_PREFIX = "Error: ";

    public SettingsCollector() {
        super(ReportField.SETTINGS_SYSTEM, ReportField.SETTINGS_SECURE, ReportField.SETTINGS_GLOBAL);
    }

    @Override
    public void collect(ReportField collect, @NonNull Context context, @NonNull CoreConfiguration config, @NonNull CrashReportRequest target, @NonNull ReportWriter reportBuilder) throws Exception {
        switch (collect) {
            case SETTINGS_SYSTEM:
                reportBuilder.put(ReportField.SETTINGS_SYSTEM, collectSettings(context, config, Settings.System.class));
                break;

            case SETTINGS_SECURE:
                reportBuilder.put(ReportField.SETTINGS_SECURE, collectSettings(context, config, Settings.Secure.class));
                break;

            case SETTINGS_GLOBAL:
                if (Build.VERSION.SDK_INT >= 17)
                    reportBuilder.put(ReportField.SETTINGS_GLOBAL, collectSettings(context, config, Settings.Global.class));
                else
                    reportBuilder.put(ReportField.SETTINGS_GLOBAL, null);
                break;
            // Only the three fields given to the super constructor are expected here; any other
            // field throws.
            default:
                //should not happen
                throw new IllegalArgumentException();
        }
    }

    private JSONObject collectSettings(@NonNull Context context, @NonNull CoreConfiguration config, @NonNull Class<?> clazz) throws NoSuchMethodException {
        final JSONObject result = new JSONObject();
        final Field[] fields = clazz.getFields();
        // Looked up once per class. If the class has no getString(ContentResolver, String),
        // NoSuchMethodException propagates to the caller.
        final Method getStringMethod = clazz.getMethod("getString", ContentResolver.class, String.class);
        for (Field f : fields) {
            if (!f.isAnnotationPresent(Deprecated.class) && f.getType() == String.class && isAllowedSetting(config, f)) {
                try {
                    // f.get(null) reads the constant's value, which is the settings key that gets
                    // queried. The JSON key is the Java field name instead.
                    Object value = getStringMethod.invoke(null, context.getContentResolver(), f.get(null));
                    // Null settings values are left out rather than written as JSON null.
                    if (value != null)
                        result.put(f.getName(), value);
                } catch (Exception e) {
                    // A failure on one setting is logged and skipped, so the rest of the class is
                    // still collected.
                    ACRA.log.w(ACRA.LOG_TAG, ERROR_PREFIX, e);
                }
            }
        }
        return result;
    }

    private boolean isAllowedSetting(@NonNull CoreConfiguration config, @Nullable Field f) {
        if (f != null && !f.getName().startsWith("WIFI_AP")) {
            for (String pattern : config.getExcludeMatchingSettingsKeys()) {
                // String.matches needs a whole-name match, so a pattern of ADB excludes only ADB
                // and not ADB_ENABLED.
                if (f.getName().matches(pattern))
                    return false;
            }
            return true;
        }
        return false;
    }
}
