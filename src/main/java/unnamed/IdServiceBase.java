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
 * 手机厂商广告 id 服务的客户端：绑定 {@link #getServiceIntent()} 指定的服务，
 * 通过其 binder 读取 id（{@link #readIds(IBinder)}），然后解绑。
 */
public abstract class IdServiceBase {

    private static final String TAG = "IdService";

    /** 服务给出的 id */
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

    /** 绑定 id 服务的 intent */
    public abstract Intent getServiceIntent();

    /** 通过服务的 binder 读取 id */
    public abstract IdResult readIds(IBinder iBinder);

    /**
     * 绑定服务、读取 id 并解绑。会阻塞直到完成，因此不能在主线程运行
     * （绑定结果由主线程投递）。
     *
     * @return 这些 id；服务无法绑定或在 {@code timeoutMillis} 内没有响应时为 null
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
                // 未绑定
            }
        }
    }

    /**
     * 调用 binder 上接口 {@code descriptor} 的方法 {@code code}，读取其返回的字符串。
     *
     * @param name 方法名，用于日志
     * @return 返回结果，调用失败时为 null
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
     * 调用 binder 上接口 {@code descriptor} 的方法 {@code code}，读取其返回的 int。
     *
     * @param name 方法名，用于日志
     * @return 返回结果，调用失败时为 0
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
