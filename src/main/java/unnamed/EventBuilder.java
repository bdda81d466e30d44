/*
 * Collects string-valued event parameters in a ContentValues map and passes them, with the event
 * name and a flag, to InfocConfig for reporting. Each put method stores its value as a string, and
 * booleans go in as 1 or 0. send reports the whole map, sendPayload reports a raw payload instead,
 * and reportWithFlag does the same statically without a builder.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

/**
 * Event builder class
 *
 */
public class EventBuilder {

    private final String eventName;
    private ContentValues params = new ContentValues();
    /**
     * markDirty sets this before each report, so both send methods always pass true.
     */
    private boolean dirty = false;

    private EventBuilder markDirty() {
        dirty = true;
        return this;
    }

    public EventBuilder(String eventName) {
        this.eventName = eventName;
    }

    /**
     *
     * @param name event name
     * @param payload additional information
     * @param dirty flag passed on with the event
     */
    public static void reportWithFlag(String name, String payload, boolean dirty) {
        InfocConfig.reportPayload(name, payload, dirty);
    }

    /**
     * Reports the event together with its params.
     */
    public final void send() {
        if (!TextUtils.isEmpty(this.eventName)) {
            params.size();
        }
        markDirty();
        InfocConfig.report(this.eventName, this.params, this.dirty);
    }

    public final void sendPayload(String payload) {
        markDirty();
        InfocConfig.reportPayload(this.eventName, payload, this.dirty);
    }

    public void putByte(String key, byte value) {
        params.put(key, String.valueOf(value));
    }

    public void putInt(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void putString(String key, String value) {
        // Null values are dropped rather than stored; ampersands become underscores, so "a&b" is
        // stored as "a_b".
        if (value == null) return;
        if (!TextUtils.isEmpty(value)) {
            value = value.replace("&", "_");
        }
        params.put(key, value);
    }

    public void putShort(String key, short value) {
        params.put(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        putInt(key, value ? 1 : 0);
    }
}
