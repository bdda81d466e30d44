package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * Record of the latest junk clean: time, cleaned size, whether everything was cleaned
 */
public class CleanRecord {
    private static final String PREFS_NAME = "clean_record";
    private static final String KEY_LAST_CLEAN_TIME = "last_clean_time";
    private static final String KEY_CLEANED_SIZE = "cleaned_size";
    private static final String KEY_ALL_CLEANED = "all_cleaned";

    private static SPUtils prefs() {
        return SPUtils.getInstance(PREFS_NAME);
    }

    public static long getLastCleanTime() {
        return prefs().getLong(KEY_LAST_CLEAN_TIME, 0L);
    }

    public static void setLastCleanTime(long time) {
        prefs().put(KEY_LAST_CLEAN_TIME, time);
    }

    public static long getCleanedSize() {
        return prefs().getLong(KEY_CLEANED_SIZE, 0L);
    }

    public static void setCleanedSize(long size) {
        prefs().put(KEY_CLEANED_SIZE, size);
    }

    public static boolean isAllCleaned() {
        return prefs().getBoolean(KEY_ALL_CLEANED, false);
    }

    public static void setAllCleaned(boolean allCleaned) {
        prefs().put(KEY_ALL_CLEANED, allCleaned);
    }
}
