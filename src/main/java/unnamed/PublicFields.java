package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * The common fields of every report (app version, device and system), collected once by {@link #init()}.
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

    /** Whether the common fields have been collected. */
    public static boolean isEnabled() {
        return INSTANCE.enabled;
    }

    /** Collects the common fields. */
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

    /** A copy of the common fields. */
    public synchronized ContentValues getValues() {
        return new ContentValues(values);
    }
}
