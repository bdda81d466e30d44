package unnamed;

/**
 * A feature of the home page's middle grid (boost, virus scan, power saving...): its title, the
 * summary under it, its icon, the route it opens (also its key) and whether it is highlighted as due.
 */
public class MiddleFeatureItem {

    private String title;
    private CharSequence summary;
    private int iconRes;
    private String key;
    private boolean highLight;

    public MiddleFeatureItem(String title, CharSequence summary, int iconRes, String key, boolean highLight) {
        this.title = title;
        this.summary = summary;
        this.iconRes = iconRes;
        this.key = key;
        this.highLight = highLight;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /** the route of the feature's page */
    public String getKey() {
        return key;
    }

    public boolean getHighLight() {
        return highLight;
    }

    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
    }
}
