package unnamed;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Google 广告 id：设备上有 Google Play 服务库时从它读取（不能在主线程），否则为空串
 */
public final class AdvertisingIdProvider {

    private static final String CLIENT_CLASS = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

    private AdvertisingIdProvider() {
    }

    public static String getAdvertisingId(Context context) {
        if (context == null || Looper.myLooper() == Looper.getMainLooper()) {
            return "";
        }
        try {
            Class<?> client = Class.forName(CLIENT_CLASS);
            Method getInfo = client.getMethod("getAdvertisingIdInfo", Context.class);
            Object info = getInfo.invoke(null, context);
            Object id = info == null ? null : info.getClass().getMethod("getId").invoke(info);
            return id == null ? "" : id.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
