package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 读取手机厂商系统服务给出的设备 id（见 {@link SamsungDeviceIdConnection}）：绑定
 * 该服务并向它询问。
 *
 * @param <S> 服务的接口
 */
public abstract class DeviceIdServiceProvider<S> {

    private final String servicePackageName;

    public DeviceIdServiceProvider(String servicePackageName) {
        this.servicePackageName = servicePackageName;
    }

    /** 绑定服务的 intent */
    public abstract Intent createServiceIntent(Context context);

    /** 把服务的 binder 转为其接口并向它询问 id */
    public abstract ServiceBinding.BinderCall<S, String> createBinderCall();

    /** 服务所在的包是否安装在手机上 */
    public boolean isSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo(servicePackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 向服务询问 id；手机没有此服务或服务没有给出时为 null。不能在主
     * 线程调用。
     */
    public String getDeviceId(Context context) {
        if (!isSupported(context)) {
            return null;
        }
        return ServiceBinding.call(context, createServiceIntent(context), createBinderCall());
    }
}
