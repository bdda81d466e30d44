package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Binds a service, makes one call on it and unbinds, waiting for the service on the calling thread (which must
 * not be the main thread, where the service's connection is told).
 */
public final class ServiceBinding {

    private static final long TIMEOUT_SECONDS = 10;

    private ServiceBinding() {
    }

    /**
     * Turns the service's binder into its interface, and makes the call.
     */
    public interface BinderCall<S, R> {
        S asInterface(IBinder binder);

        R call(S service) throws RemoteException;
    }

    /**
     * Binds the service of {@code intent}, makes {@code binderCall} and returns its result; null when the
     * service can't be bound, doesn't answer in time, or when called on the main thread.
     */
    public static <S, R> R call(Context context, Intent intent, BinderCall<S, R> binderCall) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                return null;
            }
            IBinder binder = binders.poll(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (binder == null) {
                return null;
            }
            S service = binderCall.asInterface(binder);
            return service == null ? null : binderCall.call(service);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (RemoteException | RuntimeException e) {
            return null;
        } finally {
            if (bound) {
                try {
                    context.unbindService(connection);
                } catch (RuntimeException ignored) {
                    // already unbound
                }
            }
        }
    }
}
