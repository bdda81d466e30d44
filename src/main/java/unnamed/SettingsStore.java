/*
 * Reads and writes one text value and two long values in an MMKV store opened through
 * MmkvProvider; the store name and every key come from StringDecoder.decode.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class SettingsStore {

    private final MMKV store = MmkvProvider.open(StringDecoder.decode(""));

    public String readText() {
        return store.getString(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * A missing entry reads as 0, and the primitive long is boxed into the Long result.
     */
    public Long readLong() {
        return store.getLong(StringDecoder.decode(""), 0L);
    }

    public Long readCounter() {
        return store.getLong(StringDecoder.decode(""), 0L);
    }

    public void writeText(String s) {
        store.putString(StringDecoder.decode(""), s);
    }

    /**
     * A null argument fails when it is unboxed to the primitive long that putLong takes.
     */
    public void writeLong(Long l) {
        store.putLong(StringDecoder.decode(""), l);
    }

    public void writeCounter(Long l) {
        store.putLong(StringDecoder.decode(""), l);
    }
}
