package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Reads the device id that a phone maker's system service gives (see {@link SamsungDeviceIdConnection}): binds
 * the service and asks it.
 *
 * @param <S> the service's interface
 */
public abstract class DeviceIdServiceProvider<S> {

    private final String servicePackageName;

    public DeviceIdServiceProvider(String servicePackageName) {
        this.servicePackageName = servicePackageName;
    }

    /** The intent that binds the service. */
    public abstract Intent createServiceIntent(Context context);

    /** Turns the service's binder into its interface and asks it for the id. */
    public abstract ServiceBinding.BinderCall<S, String> createBinderCall();

    /** Whether the service's package is on the phone. */
    public boolean isSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo(servicePackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the service for the id; null when the phone has no such service or it gives none. Not on the main
     * thread.
     */
    public String getDeviceId(Context context) {
        if (!isSupported(context)) {
            return null;
        }
        return ServiceBinding.call(context, createServiceIntent(context), createBinderCall());
    }
}
