package unnamed;

import android.content.pm.PackageInfo;

/**
 * An installed app as the app manager keeps it: the package facts of {@link AppInfo} plus its
 * database row id, whether it is a system app, and the app manager's own flags.
 */
public class InstalledAppInfo extends AppInfo {

    private long id;
    private boolean systemApp;
    private boolean status;
    private long statusTime;
    private boolean enabled = true;
    private int score;

    public String getAppName() {
        return getName();
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public void setSize(long size) {
        updateSize(size);
    }

    public int getScore() {
        return score;
    }

    /** The app's label. */
    public String getNameOrEmpty() {
        String name = getName();
        return name == null ? "" : name;
    }

    /** The version name. */
    public String getVersionNameOrEmpty() {
        String versionName = getVersionName();
        return versionName == null ? "" : versionName;
    }

    /** When the app was first installed. */
    public long getFirstInstallTime() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.firstInstallTime : 0L;
    }

    /** When the app was last updated. */
    public long getLastUpdateTime() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.lastUpdateTime : 0L;
    }

    /** The row id in the app database. */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** The app manager's status flag for the app. */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /** When the status flag was last set. */
    public long getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(long statusTime) {
        this.statusTime = statusTime;
    }

    /** Whether the app is not one of the known notification packages. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
