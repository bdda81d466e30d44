package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Client of a phone maker's advertising-id service: binds to the service that {@link #getServiceIntent()} names,
 * reads the ids through its binder ({@link #readIds(IBinder)}) and unbinds.
 */
public abstract class IdServiceBase {

    private static final String TAG = "IdService";

    /** The ids the service gave. */
    public static class IdResult {
        public String udid;
        public String oaid;
        public String vaid;
        public String aaid;
        public boolean supported;
    }

    protected final Context context;

    public IdServiceBase(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The intent that binds to the id service. */
    public abstract Intent getServiceIntent();

    /** Reads the ids through the service's binder. */
    public abstract IdResult readIds(IBinder iBinder);

    /**
     * Binds to the service, reads the ids and unbinds. Blocks until then, so it must not run on the main thread
     * (which delivers the binding).
     *
     * @return the ids, or null when the service can't be bound or doesn't answer within {@code timeoutMillis}
     */
    public IdResult getIds(long timeoutMillis) {
        final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound;
        try {
            bound = context.bindService(getServiceIntent(), connection, Context.BIND_AUTO_CREATE);
        } catch (RuntimeException e) {
            Log.w(TAG, "bind failed", e);
            return null;
        }
        try {
            if (!bound) {
                return null;
            }
            IBinder binder = binders.poll(timeoutMillis, TimeUnit.MILLISECONDS);
            return binder == null ? null : readIds(binder);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            try {
                context.unbindService(connection);
            } catch (RuntimeException ignored) {
                // was not bound
            }
        }
    }

    /**
     * Calls the binder's method {@code code} of interface {@code descriptor} and reads the string it answers.
     *
     * @param name the method's name, for the log
     * @return the answer, or null when the call fails
     */
    protected String readString(String name, IBinder binder, String descriptor, int code) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (RemoteException | RuntimeException e) {
            Log.w(TAG, name + " failed", e);
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Calls the binder's method {@code code} of interface {@code descriptor} and reads the int it answers.
     *
     * @param name the method's name, for the log
     * @return the answer, or 0 when the call fails
     */
    protected int readInt(String name, IBinder binder, String descriptor, int code) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } catch (RemoteException | RuntimeException e) {
            Log.w(TAG, name + " failed", e);
            return 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
