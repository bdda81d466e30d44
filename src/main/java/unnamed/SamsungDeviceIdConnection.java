/*
 * Gives the DeviceIdServiceProvider base what it needs to reach a Samsung device-id service. That
 * is the service package name, an explicit intent naming the service class, and a binder call
 * whose interface conversion and String-returning call are delegated to the
 * com.bytedance.applog.x3 types.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public final class SamsungDeviceIdConnection extends DeviceIdServiceProvider<com.bytedance.applog.x3> {

    public SamsungDeviceIdConnection() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public Intent createServiceIntent(Context ctx) {
        Intent intent = new Intent();
        // The explicit package and class name make the intent target exactly this one service.
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }

    @Override
    public ServiceBinding.BinderCall<com.bytedance.applog.x3, String> createBinderCall() {
        return new ServiceBinding.BinderCall<com.bytedance.applog.x3, String>() {
            @Override
            public com.bytedance.applog.x3 asInterface(IBinder binder) {
                return com.bytedance.applog.x3.a_2.a(binder);
            }

            @Override
            public String call(com.bytedance.applog.x3 service) throws RemoteException {
                // Any RemoteException from the remote side propagates to the caller of call.
                return ((com.bytedance.applog.x3.a_2.a_3) service).a();
            }
        };
    }
}
