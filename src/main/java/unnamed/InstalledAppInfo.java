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
    public String b() {
        String name = getName();
        return name == null ? "" : name;
    }

    /** The package name. */
    public String m() {
        return getPackageName();
    }

    /** The version code. */
    public int o() {
        return getVersionCode();
    }

    /** The version name. */
    public String p() {
        String versionName = getVersionName();
        return versionName == null ? "" : versionName;
    }

    /** Whether it is a system app. */
    public boolean u() {
        return systemApp;
    }

    /** When the app was first installed. */
    public long f() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.firstInstallTime : 0L;
    }

    /** When the app was last updated. */
    public long k() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.lastUpdateTime : 0L;
    }

    /** The row id in the app database. */
    public long g() {
        return id;
    }

    public void x(long id) {
        this.id = id;
    }

    /** The app manager's status flag for the app. */
    public boolean q() {
        return status;
    }

    public void y(boolean status) {
        this.status = status;
    }

    /** When the status flag was last set. */
    public long h() {
        return statusTime;
    }

    public void z(long statusTime) {
        this.statusTime = statusTime;
    }

    /** Whether the app is not one of the known notification packages. */
    public boolean r() {
        return enabled;
    }

    public void C(boolean enabled) {
        this.enabled = enabled;
    }
}
