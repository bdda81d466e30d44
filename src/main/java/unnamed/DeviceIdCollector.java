/*
 * Writes the phone's telephony device ID into a crash report under ReportField.DEVICE_ID.
 * shouldCollect is the gate in front of collect: the base checks must pass, the
 * "acra.deviceid.enable" preference must be true, and READ_PHONE_STATE must be granted.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import org.acra.ReportField;
import org.acra.config.CoreConfiguration;
import org.acra.prefs.SharedPreferencesFactory;
import org.acra.util.PackageManagerWrapper;
import org.acra.util.SystemServices;

/**
 * Collector for {@link ReportField#DEVICE_ID}.
 * requires {@link android.Manifest.permission#READ_PHONE_STATE}
 */
public final class DeviceIdCollector extends ReportFieldCollector {

    public DeviceIdCollector() {
        super(ReportField.DEVICE_ID);
    }

    @RequiresPermission("android.permission.READ_PHONE_STATE")
    @SuppressLint("HardwareIds")
    @Override
    public void collect(ReportField key, @NonNull Context context,
                        @NonNull CoreConfiguration config, @NonNull CrashReportRequest previousCollectedData,
                        @NonNull ReportWriter writer) throws Exception {
        // The ID comes from the TelephonyManager, so this call needs READ_PHONE_STATE, which
        // shouldCollect checks.
        writer.put(ReportField.DEVICE_ID, SystemServices.getTelephonyManager(context).getDeviceId());
    }

    @Override
    public boolean shouldCollect(@NonNull Context context, @NonNull CoreConfiguration configuration,
                                 @NonNull ReportField key, @NonNull CrashReportRequest previousCollectedData) {
        // The checks short-circuit from left to right, so preferences are read only when the base
        // checks pass. A missing preference counts as enabled.
        return super.shouldCollect(context, configuration, key, previousCollectedData)
                && new SharedPreferencesFactory(context, configuration).create().getBoolean("acra.deviceid.enable", true)
                && new PackageManagerWrapper(context).hasPermission("android.permission.READ_PHONE_STATE");
    }
}
