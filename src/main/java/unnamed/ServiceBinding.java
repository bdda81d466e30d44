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
 * 绑定服务，在其上调用一次后解绑，在调用线程上等待服务（调用线程不能
 * 是主线程，因为服务连接的回调在主线程上）。
 */
public final class ServiceBinding {

    private static final long TIMEOUT_SECONDS = 10;

    private ServiceBinding() {
    }

    /**
     * 把服务的 binder 转为其接口，并进行调用。
     */
    public interface BinderCall<S, R> {
        S asInterface(IBinder binder);

        R call(S service) throws RemoteException;
    }

    /**
     * 绑定 {@code intent} 的服务，执行 {@code binderCall} 并返回其结果；服务无法绑定、
     * 未及时响应或在主线程上调用时返回 null。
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
                context.unbindService(connection);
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
                    // 已经解绑
                }
            }
        }
    }
}
