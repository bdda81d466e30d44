package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * 每条上报共有的字段（应用版本、设备和系统），由 {@link #init()} 收集一次。
 */
public final class PublicFields {

    private static final PublicFields INSTANCE = new PublicFields();

    private final ContentValues values = new ContentValues();
    private volatile boolean enabled;

    private PublicFields() {
    }

    public static PublicFields getInstance() {
        return INSTANCE;
    }

    /** 公共字段是否已收集。 */
    public static boolean isEnabled() {
        return INSTANCE.enabled;
    }

    /** 收集公共字段。 */
    public synchronized void init() {
        Context context = Utils.getApp();
        values.clear();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            values.put(StringDecoder.decode(""), info.versionCode);
            values.put(StringDecoder.decode(""), info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            InfocLog.logException(e);
        }
        values.put(StringDecoder.decode(""), context.getPackageName());
        values.put(StringDecoder.decode(""), Build.BRAND);
        values.put(StringDecoder.decode(""), Build.MODEL);
        values.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
        enabled = true;
    }

    /** 公共字段的副本。 */
    public synchronized ContentValues getValues() {
        return new ContentValues(values);
    }
}
