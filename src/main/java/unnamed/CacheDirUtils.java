package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * 应用的缓存目录，按 Universal Image Loader 的 {@link StorageUtils} 的方式查找。
 */
public final class CacheDirUtils {

    private CacheDirUtils() {
    }

    /** 缓存目录：外部目录可用时用外部目录，否则用内部目录 */
    public static File getCacheDir(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }

    /**
     * 缓存目录；外部目录可用时按 {@code preferExternal} 的要求取外部或内部目录。
     */
    public static File getPreferredCacheDir(Context context, boolean preferExternal) {
        return StorageUtils.getCacheDirectory(context, preferExternal);
    }
}
