package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * The app's cache folder, as Universal Image Loader's {@link StorageUtils} finds it.
 */
public final class CacheDirUtils {

    private CacheDirUtils() {
    }

    /** The cache folder: the external one when it can be used, else the internal one. */
    public static File getCacheDir(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }

    /**
     * The cache folder, external or internal as {@code preferExternal} asks when the external one can be used.
     */
    public static File getPreferredCacheDir(Context context, boolean preferExternal) {
        return StorageUtils.getCacheDirectory(context, preferExternal);
    }
}
