// Stand-in for the ByteDance AppLog analytics SDK's binder interface to Samsung's device id service (an AIDL client).
package com.bytedance.applog;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface x3 extends IInterface {
    String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

    final class a_2 {
        private a_2() {
        }

        public static x3 a(IBinder binder) {
            return binder == null ? null : new a_3(binder);
        }

        public static class a_3 implements x3 {
            private final IBinder remote;

            a_3(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // Asks the service for its id (the interface's first call).
            public String a() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
