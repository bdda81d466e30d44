package unnamed;

import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.model.AccessibilityInternalSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccessibilityTaskState {
    public static String deviceModel = "";
    public static String deviceId = "";
    public static String deviceBrand = "";
    public static String[] knownVivoModels = new String[]{"vivo Y66L", "vivo X21", "vivo X20Plus"};
    private Map<Integer, String> itemDescriptions;
    private Map<Integer, String> itemTitles;
    private Map<Integer, String> itemHints;
    private Map<Integer, String> itemTags;
    private String category;
    private String name;
    private String code;
    private String subtitle;
    private String summary;
    private String pageTitle;
    private String pageUrl;
    private String iconUrl;
    private String contentType;
    private String tag;
    private String label;
    private String hint;
    private String textValue;
    private String description;
    private String brandName;
    private String version;
    private String region;
    private String title;
    private Map<Integer, String> itemNames;
    private int mode = 1;
    private int level = 1;
    private int versionCode = 902;
    private HashMap itemCache = new HashMap();
    private AccessibilityInternalSetting settings = new AccessibilityInternalSetting();
    public List<GuideInfo> items = new ArrayList();

    private boolean loadItemsOfTypes(int[] types) {
        if (types == null) {
            return false;
        } else {
            ItemStore store = ItemStore.getInstance();
            store.setVersionCode(this.versionCode);
            List dbItems = store.getItems();
            if (dbItems == null) {
                return false;
            } else {
                int[] filtered = this.filterUnsupportedTypes(types, dbItems);
                int[] typesToLoad = filtered;
                int typeCount = filtered.length;

                for(int index = 0; index < typeCount; ++index) {
                    int type = typesToLoad[index];

                    for(int j = 0; j < dbItems.size(); ++j) {
                        if (type == ((GuideInfo)dbItems.get(j)).getType()) {
                            this.items.add((GuideInfo) dbItems.get(j));
                        }
                    }
                }

                if (this.items.isEmpty()) {
                    return false;
                } else {
                    this.settings.setGuideInfos(this.items);
                    return true;
                }
            }
        }
    }

    private void refreshVersionCode() {
        Context ctx = AppContextHolder.getInstance().getContext();
        this.versionCode = VersionProvider.forContext(ctx).getVersionCode(false);
    }

    private void copyFrom(ItemQuery q) {
        if (q != null) {
            this.name = q.getName();
            this.code = q.getCode();
            this.subtitle = q.getSubtitle();
            this.summary = q.getSummary();
            this.pageTitle = q.getPageTitle();
            this.pageUrl = q.getPageUrl();
            this.iconUrl = q.getIconUrl();
            this.contentType = q.getContentType();
            this.tag = q.getTag();
            this.label = q.getLabel();
            this.hint = q.getHint();
            this.textValue = q.getTextValue();
            this.description = q.getDescription();
            this.brandName = q.getBrandName();
            this.version = q.getVersion();
            this.region = q.getRegion();
            this.title = q.getTitle();
            this.category = q.getCategory();
            this.itemNames = q.getItemNames();
            this.itemDescriptions = q.getItemDescriptions();
            this.itemTitles = q.getItemTitles();
            this.itemHints = q.getItemHints();
            this.itemTags = q.getItemTags();
        }
    }

    private boolean loadConfig(int appType, int vc) {
        ItemQuery q = ItemQuery.query(appType, vc);
        if (!q.isValid()) {
            return false;
        } else if (!this.loadItemsOfTypes(q.getItemTypes())) {
            return false;
        } else {
            this.copyFrom(q);
            this.mode = q.getMode();
            this.level = q.getLevel();
            deviceModel = q.getDeviceModel();
            String brand = q.getCategory();
            deviceBrand = brand;
            deviceId = q.getDeviceId();
            return true;
        }
    }

    // Drops type 100 from the requested types when the feature is on, the permission
    // check fails and the stored items contain a type-100 entry.
    private int[] filterUnsupportedTypes(int[] types, List<GuideInfo> items) {
        if (FeatureSwitch.isEnabled() && types != null && types.length != 0 && items != null && !items.isEmpty()) {
            Context ctx = AppContextHolder.getInstance().getContext();
            if (OverlayPermissionChecker.hasPermission(ctx)) {
                return types;
            } else {
                Iterator iterator = items.iterator();

                GuideInfo it;
                do {
                    if (!iterator.hasNext()) {
                        return types;
                    }

                    it = (GuideInfo)iterator.next();
                } while(it.getType() != 100);

                List<Integer> out = new ArrayList();
                int index = 0;

                int i;
                for(i = types.length; index < i; ++index) {
                    int t = types[index];
                    if (t != 100) {
                        out.add(t);
                    }
                }

                int[] result = new int[out.size()];

                for(i = 0; i < result.length; ++i) {
                    result[i] = (Integer)out.get(i);
                }

                return result;
            }
        } else {
            return types;
        }
    }

    public int getItemCount() {
        return this.itemNames == null ? 0 : this.itemNames.size();
    }

    public String getBrandName() {
        return this.brandName;
    }

    public String getItemTitle(int index) {
        return this.itemTitles == null ? null : (String)this.itemTitles.get(index);
    }

    public String getDescription() {
        return this.description;
    }

    public String getTextValue() {
        return this.textValue;
    }

    public boolean loadWithType(int appType) {
        this.settings.setAppType(appType);
        this.refreshVersionCode();
        return this.loadConfig(appType, this.versionCode);
    }

    private void reserved(int v, byte g) {
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void putItemCache(int key, String val) {
        this.itemCache.put(key, val);
    }

    public String getSettingsId() {
        return String.valueOf(this.settings.getSettingId());
    }

    public String getDescriptionAt(int index) {
        return this.itemDescriptions == null ? null : (String)this.itemDescriptions.get(index);
    }

    public String getTitle() {
        return this.title;
    }

    public String getHintAt(int index) {
        return this.itemHints == null ? null : (String)this.itemHints.get(index);
    }

    public String getRegion() {
        return this.region;
    }

    public String getVersion() {
        return this.version;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public HashMap getItemCache() {
        return this.itemCache;
    }

    public AccessibilityInternalSetting getSettings() {
        return this.settings;
    }

    public String getItemTag(int index) {
        return this.itemTags == null ? null : (String)this.itemTags.get(index);
    }

    public int getMode() {
        return this.mode;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLabel() {
        return this.label;
    }

    public String getHint() {
        return this.hint;
    }

    public String getTag() {
        return this.tag;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getCategory() {
        return this.category;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public String getItemName(int index) {
        return this.itemNames == null ? null : (String)this.itemNames.get(index);
    }
}
