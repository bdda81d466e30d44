package unnamed;

import com.blankj.utilcode.util.CleanUtils;

/**
 * 清空应用的缓存目录（内部和外部）
 */
public class DataCleaner {

    public static void clean() {
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanExternalCache();
    }
}
