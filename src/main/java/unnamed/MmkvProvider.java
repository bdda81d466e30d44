package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 按 id 打开 MMKV 存储，第一次使用时用应用的目录初始化 MMKV
 */
public final class MmkvProvider {

    private static volatile boolean initialized;

    private MmkvProvider() {
    }

    private static void ensureInitialized() {
        if (!initialized) {
            synchronized (MmkvProvider.class) {
                if (!initialized) {
                    MMKV.initialize(AppGlobals.getContext());
                    initialized = true;
                }
            }
        }
    }

    /**
     * 打开（没有时新建）id 对应的存储
     */
    public static MMKV getMmkv(String id) {
        ensureInitialized();
        return MMKV.mmkvWithID(id);
    }

    /**
     * 同 {@link #getMmkv(String)}
     */
    public static MMKV open(String id) {
        return getMmkv(id);
    }
}
