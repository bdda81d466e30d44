/*
 * Collects labelled ItemInfo records into three lists that exist only on the root of a parent
 * chain. Each child forwards every record call to its parent until the root stores it. Subclasses
 * name a section and may supply a suffix, which the suffixed helpers join on before forwarding. It
 * also reads a version number and version name from static fields of a named class by reflection.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class RecordingBuffer {
    /**
     * A null parent marks the root. Only the root allocates the lists, so on a child they stay
     * null and records must travel through forwarding.
     */
    private final RecordingBuffer parent;
    public List<ItemInfo> dataEntries;
    public List<ItemInfo> eventEntries;
    public List<ItemInfo> errorEntries;

    public RecordingBuffer(RecordingBuffer recordingBuffer) {
        parent = recordingBuffer;
        if (parent == null) {
            dataEntries = new ArrayList<>();
            eventEntries = new ArrayList<>();
            errorEntries = new ArrayList<>();
        }
    }

    public abstract void init(Context context);

    /**
     * Returns null if the class or either field is missing or inaccessible, or if a value has the
     * wrong type. Both fields are static, so they are read with a null receiver.
     */
    public AdVersionChecker.AdVersionInfo readConstants(String className) {
        AdVersionChecker.AdVersionInfo adVersionInfo = new AdVersionChecker.AdVersionInfo();
        try {
            Class<?> adClass = Class.forName(className);
            Field serverVersionField = adClass.getDeclaredField(StringDecoder.decode(""));
            Field versionFlagField = adClass.getDeclaredField(StringDecoder.decode(""));
            serverVersionField.setAccessible(true);
            versionFlagField.setAccessible(true);
            Integer serverVersion = (Integer) serverVersionField.get(null);
            String versionFlag = (String) versionFlagField.get(null);
            adVersionInfo.version = serverVersion;
            adVersionInfo.versionName = versionFlag;
        } catch (Exception e) {
            adVersionInfo = null;
        }
        return adVersionInfo;
    }

    public abstract String getSectionName();

    public String getSuffix() {
        return "";
    }

    public String getPrefix() {
        return "";
    }

    /**
     * Stored in errorEntries, with value as the type and value2 as the value.
     */
    public void recordIntEntry(String key, int value, String value2) {
        if (parent == null) {
            ItemInfo buriedItemInfo = new ItemInfo();
            buriedItemInfo.title = key;
            buriedItemInfo.type = value;
            buriedItemInfo.value = value2;
            errorEntries.add(buriedItemInfo);
            return;
        }
        parent.recordIntEntry(key, value, value2);
    }

    /**
     * Goes to the same errorEntries list as recordIntEntry, but with no type set.
     */
    public void recordEntry(String key, String value) {
        if (parent == null) {
            ItemInfo buriedItemInfo = new ItemInfo();
            buriedItemInfo.title = key;
            buriedItemInfo.value = value;
            errorEntries.add(buriedItemInfo);
            return;
        }
        parent.recordEntry(key, value);
    }

    /**
     * Null or empty values are dropped. Otherwise the value goes to eventEntries under the section
     * name, with the suffix joined on only when getSuffix is non-empty.
     */
    public void recordSuffixed(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (TextUtils.isEmpty(getSuffix())) {
            addFirstEntry(getSectionName(), value);
        } else {
            addFirstEntry(getSectionName(), value + StringDecoder.decode("") + getSuffix());
        }
    }

    /**
     * The root appends to eventEntries, and children forward the key and value unchanged.
     */
    public void addFirstEntry(String key, String value) {
        if (parent == null) {
            ItemInfo buriedItemInfo = new ItemInfo();
            buriedItemInfo.title = key;
            buriedItemInfo.value = value;
            eventEntries.add(buriedItemInfo);
            return;
        }
        parent.addFirstEntry(key, value);
    }

    /**
     * Records under key in dataEntries, appending the suffix to the value only when getSuffix is
     * non-empty.
     */
    public void addSuffixedEntry(String key) {
        if (TextUtils.isEmpty(getSuffix())) {
            addSecondEntry(key, StringDecoder.decode(""));
        } else {
            addSecondEntry(key, StringDecoder.decode("") + getSuffix());
        }
    }

    /**
     * The root appends to dataEntries, and children forward the key and value unchanged.
     */
    public void addSecondEntry(String key, String value) {
        if (parent == null) {
            ItemInfo buriedItemInfo = new ItemInfo();
            buriedItemInfo.title = key;
            buriedItemInfo.value = value;
            dataEntries.add(buriedItemInfo);
            return;
        }
        parent.addSecondEntry(key, value);
    }
}
