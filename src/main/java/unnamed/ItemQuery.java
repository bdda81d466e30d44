package unnamed;

import android.os.Build;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * The repair configuration of one app type on this device: the permission codes to repair, its mode
 * and level, and the device it was matched for. The server-side texts of a configuration (names, pages,
 * hints of each item) are not shipped with the app, so those stay empty.
 */
public class ItemQuery {

    private final int appType;
    private final int versionCode;
    private final int[] itemTypes;

    private ItemQuery(int appType, int versionCode, int[] itemTypes) {
        this.appType = appType;
        this.versionCode = versionCode;
        this.itemTypes = itemTypes;
    }

    /**
     * The configuration of an app type for a rules version: every permission code the guide store knows.
     */
    public static ItemQuery query(int appType, int versionCode) {
        return new ItemQuery(appType, versionCode, ItemStore.TYPES.clone());
    }

    public boolean isValid() {
        return appType >= 0 && itemTypes.length > 0;
    }

    public int[] getItemTypes() {
        return itemTypes.clone();
    }

    public int getMode() {
        return 1;
    }

    public int getLevel() {
        return 1;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceId() {
        return Build.ID;
    }

    /** The device brand. */
    public String getCategory() {
        return Build.BRAND;
    }

    public String getBrandName() {
        return Build.MANUFACTURER;
    }

    public String getVersion() {
        return String.valueOf(versionCode);
    }

    public String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public String getName() {
        return null;
    }

    public String getCode() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public String getSummary() {
        return null;
    }

    public String getPageTitle() {
        return null;
    }

    public String getPageUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getContentType() {
        return null;
    }

    public String getTag() {
        return null;
    }

    public String getLabel() {
        return null;
    }

    public String getHint() {
        return null;
    }

    public String getTextValue() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public Map<Integer, String> getItemNames() {
        return Collections.emptyMap();
    }

    public Map<Integer, String> getItemDescriptions() {
        return Collections.emptyMap();
    }

    public Map<Integer, String> getItemTitles() {
        return Collections.emptyMap();
    }

    public Map<Integer, String> getItemHints() {
        return Collections.emptyMap();
    }

    public Map<Integer, String> getItemTags() {
        return Collections.emptyMap();
    }
}
