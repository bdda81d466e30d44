/*
 * Fills ten crash-report fields: the silent flag from the previous report request, a fresh random
 * report id, the installation id, the package name and build constants, the app's files directory
 * and the device's non-loopback IP addresses. The constructor registers the handled fields with
 * the superclass. For each field, shouldCollect decides whether it is gathered, and collect writes
 * that one field to the ReportWriter.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

import org.acra.ReportField;
import org.acra.config.CoreConfiguration;

/**
 * Collect some reportField
 */
public final class AcraFieldCollector extends ReportFieldCollector {

    /**
     * These are the only fields collect accepts; any other field reaches its default branch and
     * throws.
     */
    public AcraFieldCollector() {
        super(ReportField.IS_SILENT, ReportField.REPORT_ID, ReportField.INSTALLATION_ID, ReportField.PACKAGE_NAME,
                ReportField.PHONE_MODEL, ReportField.ANDROID_VERSION, ReportField.BRAND, ReportField.PRODUCT,
                ReportField.FILE_PATH, ReportField.USER_IP);
    }

    @NonNull
    private String getFilesPath(@NonNull Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Joins the host address of every non-loopback address on every network interface with
     * newlines and no trailing separator, so two addresses give "a\nb". It returns an empty string
     * when there are none.
     */
    @NonNull
    private static String getLocalIpAddresses() throws SocketException {
        final StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
            NetworkInterface intf = en.nextElement();
            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                InetAddress inetAddress = enumIpAddr.nextElement();
                if (!inetAddress.isLoopbackAddress()) {
                    // The first flag puts a separator only between entries, never before the first
                    // one.
                    if (!first) {
                        result.append('\n');
                    }
                    result.append(inetAddress.getHostAddress());
                    first = false;
                }
            }
        }
        return result.toString();
    }

    @Override
    public boolean shouldCollect(@NonNull Context context, @NonNull CoreConfiguration config, @NonNull ReportField collect, @NonNull CrashReportRequest previousData) {
        // These two fields are gathered whatever the configuration says; every other field defers
        // to the superclass check.
        if (collect == ReportField.IS_SILENT || collect == ReportField.REPORT_ID) {
            return true;
        }
        return super.shouldCollect(context, config, collect, previousData);
    }

    @Override
    public void collect(ReportField collect, @NonNull Context context, @NonNull CoreConfiguration config, @NonNull CrashReportRequest previousData, @NonNull ReportWriter target) throws Exception {
        switch (collect) {
            case IS_SILENT:
                target.putBoolean(ReportField.IS_SILENT, previousData.isSilent());
                break;
            case REPORT_ID:
                // A new UUID is drawn on each call, so every report gets a distinct id.
                target.putString(ReportField.REPORT_ID, UUID.randomUUID().toString());
                break;
            case INSTALLATION_ID:
                target.putString(ReportField.INSTALLATION_ID, InstallationIds.getInstallationId(context));
                break;
            case PACKAGE_NAME:
                target.putString(ReportField.PACKAGE_NAME, context.getPackageName());
                break;
            case PHONE_MODEL:
                target.putString(ReportField.PHONE_MODEL, Build.MODEL);
                break;
            case ANDROID_VERSION:
                target.putString(ReportField.ANDROID_VERSION, Build.VERSION.RELEASE);
                break;
            case BRAND:
                target.putString(ReportField.BRAND, Build.BRAND);
                break;
            case PRODUCT:
                target.putString(ReportField.PRODUCT, Build.PRODUCT);
                break;
            case FILE_PATH:
                target.putString(ReportField.FILE_PATH, getFilesPath(context));
                break;
            case USER_IP:
                // A SocketException from the interface scan propagates out of collect.
                target.putString(ReportField.USER_IP, getLocalIpAddresses());
                break;
            default:
                throw new IllegalArgumentException();
        }
    }
}
