package unnamed;

import android.net.Uri;

/**
 * A tool of the home page's bottom grid (WeChat clean, WiFi speed, app manager...): its title, the
 * summary under it, its icon, a subtitle, its state (1: locked until an ad is watched, 2: due,
 * 3: done lately) and the route it opens.
 */
public class BottomToolItem {

    private String title;
    private CharSequence summary;
    private int iconRes;
    private String subtitle;
    private int state;
    private Uri route;

    public BottomToolItem(String title, CharSequence summary, int iconRes, String subtitle, int state, Uri route) {
        this.title = title;
        this.summary = summary;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        this.state = state;
        this.route = route;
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Uri getRoute() {
        return route;
    }
}
