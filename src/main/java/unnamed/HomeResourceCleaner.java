package unnamed;

import com.lorvaria.cleaner.utils.HomeNoActionInsertPageUtil;

/**
 * Lets go of what the home screen held once it is destroyed.
 */
public class HomeResourceCleaner {

    public static void release() {
        HomeNoActionInsertPageUtil.INSTANCE.setHomeActivity(null);
    }
}
