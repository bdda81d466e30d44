package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The repair's guide items: for each permission code of {@link PermissionHelper} the settings pages
 * that turn it on on this device (the maker's page first where the ROM has one, then the system's).
 */
public class ItemStore {

    /** The permission codes the store knows. */
    static final int[] TYPES = {1, 2, 3, 4, 10, 11, 12, 13, 31, 32, 100, 101};

    private static ItemStore instance;

    private int versionCode;
    private int itemsVersion = -1;
    private List<GuideInfo> items;

    public static synchronized ItemStore getInstance() {
        if (instance == null) {
            instance = new ItemStore();
        }
        return instance;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * The guide items for the current version code, built once per version; null without a context.
     */
    public synchronized List<GuideInfo> getItems() {
        Context context = Utils.getApp();
        if (context == null) {
            return null;
        }
        if (items == null || itemsVersion != versionCode) {
            List<GuideInfo> list = new ArrayList<>();
            for (int type : TYPES) {
                list.add(new GuideInfo(type, buildIntents(context, type)));
            }
            items = Collections.unmodifiableList(list);
            itemsVersion = versionCode;
        }
        return items;
    }

    /**
     * The guide item of one permission code, or null when the store has none.
     */
    public GuideInfo getGuide(int type) {
        List<GuideInfo> list = getItems();
        if (list != null) {
            for (GuideInfo info : list) {
                if (info.getType() == type) {
                    return info;
                }
            }
        }
        return null;
    }

    private static List<Intent> buildIntents(Context context, int type) {
        String pkg = context.getPackageName();
        Uri pkgUri = Uri.parse("package:" + pkg);
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        List<Intent> list = new ArrayList<>();
        switch (type) {
            case 1:
            case 13:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    list.add(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkgUri));
                }
                break;
            case 2:
                list.add(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                break;
            case 3:
                if (maker.contains("xiaomi")) {
                    list.add(component("com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                } else if (maker.contains("huawei")) {
                    list.add(component("com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                } else if (maker.contains("vivo")) {
                    list.add(component("com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                } else if (maker.contains("oppo")) {
                    list.add(OppoPermissionHelper.getPermissionTopIntent());
                }
                break;
            case 4:
                list.add(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                break;
            case 10:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    list.add(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, pkg));
                }
                break;
            case 12:
                list.add(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                break;
            case 31:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    list.add(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, pkgUri));
                }
                break;
            case 32:
            case 100:
                if (maker.contains("xiaomi")) {
                    list.add(new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", pkg));
                } else if (maker.contains("oppo")) {
                    list.add(OppoPermissionHelper.getPermissionTopIntent());
                }
                break;
            case 101:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    list.add(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, pkg));
                }
                break;
            default:
                break;
        }
        // every permission can fall back on the app's own details page
        list.add(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkgUri));
        return list;
    }

    private static Intent component(String pkg, String cls) {
        return new Intent().setComponent(new ComponentName(pkg, cls));
    }
}
