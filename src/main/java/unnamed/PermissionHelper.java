/*
 * Answers whether various permissions are granted, keyed by integer type codes. A lazily created
 * singleton holds a RomPermissionBase chosen from Build.MANUFACTURER, and ROM-level checks ask it
 * for a state in which 0 means granted. getPermissionStatus maps each type code to one check and
 * returns GRANTED_CODE (3), DENIED_CODE (2), or the caller's fallback for unknown codes. The list
 * methods load a type's guide items through AccessibilityTaskState and run getPermissionStatus
 * over the item types. isDenied and markGranted separately track handled runtime-permission
 * requests in a private preferences file.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import com.blankj.utilcode.util.Utils;

import com.imusic.ringshow.accessibilitysuper.util.ShortcutPermissionHelper;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PermissionHelper {
    public static final String USAGE_ACCESS_ACTION = "android.settings.USAGE_ACCESS_SETTINGS";
    private static final String MANUFACTURER_KEY = "s";
    /**
     * Model names in lower case; isBlockedModel compares the lower-cased Build.MODEL against this
     * set by exact match.
     */
    private static final HashSet UNSUPPORTED_MODELS = new HashSet(Arrays.asList(new String[]{"e2303", "e2306", "e2353", "e2312", "e2333", "e2363"}));
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    private static final int STATE_DONE = 2;
    private static final String ENABLED_LISTENERS_KEY = "enabled_notification_listeners";
    private static PermissionHelper instance;
    /**
     * Cache for isSpecialRomMode: 0 means not computed yet, 2 means special, 1 means not special.
     */
    private static int modeCache;
    public static final int GRANTED_CODE = 3;
    public static final int DENIED_CODE = 2;
    /**
     * GRANTED and DENIED are aliases of the two codes, so either name can be used in comparisons.
     */
    public static final int GRANTED = GRANTED_CODE;
    public static final int DENIED = DENIED_CODE;
    
    public static int cachedStatus = 0;
    private RomPermissionBase romHelper;

    public PermissionHelper() {
        final Context context = AppContextHolder.getInstance().getContext();
        // The manufacturer name is lower-cased with the default locale and matched by substring in
        // order. The first match picks the helper, and a name matching none of them falls back to
        // RomPermissionBase.
        final String lowerCase = Build.MANUFACTURER.toLowerCase(Locale.getDefault());
        if (lowerCase.contains("huawei")) {
            this.romHelper = new HuaweiPermissionHelper(context);
        }
        else if (lowerCase.contains("oppo")) {
            this.romHelper = new OppoPermissionHelper(context);
        }
        else if (!lowerCase.contains("vivo") && !lowerCase.contains("bbk")) {
            if (lowerCase.contains("xiaomi")) {
                this.romHelper = new XiaomiPermissionHelper(context);
            }
            else if (lowerCase.contains("meizu")) {
                this.romHelper = new MeizuPermissionHelper(context);
            }
            else {
                this.romHelper = new RomPermissionBase(context);
            }
        }
        else {
            this.romHelper = new VivoPermissionHelper(context);
        }
    }

    public static void prepare() {
    }

    public boolean isKitKatOrAbove() {
        // API level 19 is Android 4.4.
        return Build.VERSION.SDK_INT >= 19;
    }

    /**
     * Loads the guide items for type n, and a load failure is printed and ignored. It then builds
     * a PermissionRequestCache over the query. The result comes from
     * PermissionSettingsManager.isAllGranted, not from the loaded items directly.
     */
    public static boolean checkBackgroundPopup(final Context context, final int n) {
        final AccessibilityTaskState permissionQuery = new AccessibilityTaskState();
        try {
            permissionQuery.loadWithType(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        new PermissionRequestCache(context, permissionQuery);
        return PermissionSettingsManager.getInstance(context).isAllGranted();
    }

    public static boolean isNotificationListenerEnabled(final Context context, final String s) {
        boolean b = false;
        try {
            final String packageName = context.getPackageName();
            // The secure setting lists all enabled listeners in one string, so a substring test
            // finds the package.
            final String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            String s2 = s;
            // An empty s falls back to this app's package name.
            if (TextUtils.isEmpty(s)) {
                s2 = packageName;
            }
            if (string != null && string.contains(s2)) {
                b = true;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // If reading the setting throws, a stored preference is used instead, defaulting to
            // false.
            b = SharedPrefsHelper.getInstance(context).getBoolean("permission_read_notify", false);
        }
        return b;
    }

    public boolean isRomPermissionGranted(final int n) {
        // A ROM state of 0 means granted; any other value, including an unknown state, counts as
        // not granted.
        return this.romHelper.getPermissionState(n) == 0;
    }

    private static boolean isBlockedModel() {
        return PermissionHelper.UNSUPPORTED_MODELS.contains(Build.MODEL.toLowerCase());
    }

    public static boolean isNotificationEnabled(final Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isExtraPermissionGranted(final Context context) {
        return AccessibilityUtils.isServiceEnabled(context);
    }

    public static boolean isUsageStatsEnabled(final Context context) {
        return hasUsageStatsPermission(context);
    }

    public static boolean isPopupPermissionGranted(final Context context) {
        final RomPermissionBase romHelper = getInstance().romHelper;
        boolean b = false;
        if (romHelper == null) {
            return false;
        }
        // Asks the ROM helper for state 32, the same code that getPermissionStatus routes to this
        // method.
        if (romHelper.getPermissionState(32) == 0) {
            b = true;
        }
        return b;
    }

    public static boolean isOverlayPermissionGranted(final Context context) {
        // Below API 23 the overlay permission is granted at install time, so the result is true.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /**
     * Below API 21 the method skips every check and returns true.
     */
    public static boolean hasUsageStatsPermission(final Context context) {
        final int sdk_INT = Build.VERSION.SDK_INT;
        final boolean b = true;
        final boolean b2 = true;
        if (sdk_INT >= 21) {
            if (context == null) {
                return false;
            }
            if (isSpecialRomMode()) {
                // On these devices the app-op check is unreliable, so query the stats directly
                final long currentTimeMillis = System.currentTimeMillis();
                // Interval 4 is UsageStatsManager.INTERVAL_BEST. The window ends now and starts
                // SystemClock.uptimeMillis earlier.
                final List<UsageStats> queryUsageStats = ((UsageStatsManager)context.getSystemService("usagestats")).queryUsageStats(4, currentTimeMillis - SystemClock.uptimeMillis(), currentTimeMillis);
                boolean b3 = false;
                // Granted when the list is non-null and is not the Collections.EMPTY_LIST
                // instance; this is an identity check, not isEmpty.
                if (queryUsageStats != null && queryUsageStats != Collections.EMPTY_LIST) {
                    b3 = b2;
                }
                return b3;
            }
            // Otherwise the app-op mode for this uid and package must be 0 (MODE_ALLOWED); any
            // other mode returns false.
            if (((AppOpsManager)context.getSystemService("appops")).checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.getPackageName()) != 0) {
                return false;
            }
        }
        return b;
    }

    public static boolean isAutoStartPermissionGranted() {
        // Any one of three sources counts as granted: AutoStartHelper, ROM state 4, or a stored
        // preference flag. Evaluation stops at the first true one.
        return AutoStartHelper.isGranted() || getInstance().isRomPermissionGranted(4) || SharedPrefsHelper.getInstance(AppContextHolder.getInstance().getContext()).getBoolean("cm_permission_auto_start", false);
    }

    public static boolean canWriteSystemSettings(final Context context) {
        if (context == null) {
            return false;
        }
        // Below API 23 writing system settings needs no runtime grant, so the result is true.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // Models whose name contains this case-sensitive substring use a stored preference flag
        // instead of Settings.System.canWrite.
        if (Build.MODEL.contains("Redmi")) {
            return SharedPrefsHelper.getInstance(AppContextHolder.getInstance().getContext()).getBoolean("write_system_setting", false);
        }
        return Settings.System.canWrite(context);
    }

    public static boolean isFloatingPermissionGranted(final Context context) {
        return FloatWindowHelper.hasOverlayPermission(context);
    }

    public static boolean checkRomPermission(final Context context, final int n, final int n2) {
        final RomPermissionBase romHelper = getInstance().romHelper;
        if (romHelper == null) {
            return false;
        }
        // A missing ROM helper gives false rather than an exception.
        return romHelper.isPermissionGranted(context, n, n2);
    }

    /**
     * Maps type code n to one check. n2 is returned for unknown codes, and also for code 13 below
     * API 23. Example: (ctx, 10, 2) returns 3 when notifications are enabled and 2 otherwise,
     * while (ctx, 999, 1) returns 1.
     */
    public static int getPermissionStatus(final Context context, final int n, final int n2) {
        switch (n) {
            case 100: {
                if (!isPowerSaverGranted()) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            case 101: {
                if (!isDefaultDialer(context)) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            case 31: {
                if (!canWriteSystemSettings(context)) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            case 32: {
                // Cases 32 and 3 refresh SharedPrefsHelper before checking; case 3's check then
                // reads a stored flag from it.
                SharedPrefsHelper.getInstance(context).refresh(context);
                if (!isPopupPermissionGranted(context)) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            case 13: {
                if (Build.VERSION.SDK_INT < 23) {
                    // Code 13 hands back the caller's fallback here instead of a fixed code.
                    return n2;
                }
                if (!isOverlayPermissionGranted(context)) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            case 10: {
                if (!isNotificationEnabled(context)) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            case 11: {
                if (!isShortcutPermissionGranted()) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            case 12: {
                if (!isExtraPermissionGranted(context)) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            case 4: {
                if (!isUsageStatsEnabled(context)) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            case 3: {
                SharedPrefsHelper.getInstance(context).refresh(context);
                if (!isAutoStartPermissionGranted()) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            case 2: {
                if (!isNotificationListenerEnabled(context, "")) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            case 1: {
                if (!isFloatingPermissionGranted(context)) {
                    return DENIED_CODE;
                }
                return GRANTED_CODE;
            }
            default:
                return n2;
        }
    }

    public static boolean isPowerSaverGranted() {
        // Same pattern as isPopupPermissionGranted, using ROM state 100, which getPermissionStatus
        // case 100 routes here.
        final RomPermissionBase romHelper = getInstance().romHelper;
        boolean b = false;
        if (romHelper == null) {
            return false;
        }
        if (romHelper.getPermissionState(100) == 0) {
            b = true;
        }
        return b;
    }

    // Counts the items up to and including the first one that is not granted
    public static int countGrantedPermissions(final Context context, final int i) {
        // Example: for types [10, 1, 12] with 10 granted and 1 denied, it returns 2. If all three
        // are granted it returns 3, the list size, and an empty list gives 0.
        final Iterator<Integer> iterator = getPermissionTypes(context, i).iterator();
        int n = 0;
        while (iterator.hasNext()) {
            ++n;
            final int intValue = iterator.next();
            // The fallback of 2 makes an unknown code count as not granted and stop the count.
            if (getPermissionStatus(context, intValue, 2) != 3) {
                return n;
            }
        }
        return n;
    }

    public static boolean isSpecialRomMode() {
        final int n = PermissionHelper.modeCache;
        // Computed once and cached in modeCache. A blocked model, or a model whose name contains a
        // certain substring, gives 2 (special), and every other device gives 1.
        return (n != 0) ? (2 == n) : (2 == (PermissionHelper.modeCache = (isBlockedModel() ? 2 : (isCoolpadDevice() ? 2 : 1))));
    }

    private static SharedPreferences handledPrefs() {
        // Utils.getApp supplies the application context, so these helpers need no Context
        // argument.
        return Utils.getApp().getSharedPreferences("permission_handled", Context.MODE_PRIVATE);
    }

    /**
     * A runtime permission the app lacks and whose request has not been handled yet ({@link #markGranted(String)}).
     */
    public static boolean isDenied(final String permission) {
        if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // True only while the permission is not granted and no handled flag is stored. After
        // markGranted, this returns false even while the permission is still missing.
        return !handledPrefs().getBoolean(permission, false);
    }

    /**
     * The request of a runtime permission has been handled (the user has answered it): it is not asked for again.
     */
    public static void markGranted(final String permission) {
        // Only writes the handled flag asynchronously with apply; the permission itself is
        // unchanged.
        handledPrefs().edit().putBoolean(permission, true).apply();
    }

    /**
     * Creates the singleton lazily under the class lock. The constructor reads the context from
     * AppContextHolder, which must be ready by the first call.
     */
    public static synchronized PermissionHelper getInstance() {
        if (PermissionHelper.instance == null) {
            PermissionHelper.instance = new PermissionHelper();
        }
        return PermissionHelper.instance;
    }

    public static List getPermissionItems(final Context context, final int n) {
        final AccessibilityTaskState permissionQuery = new AccessibilityTaskState();
        try {
            permissionQuery.loadWithType(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        final List<GuideInfo> items = permissionQuery.items;
        List<GuideInfo> list;
        // A failed load can leave items null, in which case a new empty list is returned, so this
        // method never returns null.
        if ((list = items) == null) {
            list = new ArrayList();
        }
        return list;
    }

    public static List<Integer> getPermissionTypes(final Context context, final int n) {
        final ArrayList<Integer> list = new ArrayList<Integer>();
        final AccessibilityTaskState permissionQuery = new AccessibilityTaskState();
        try {
            permissionQuery.loadWithType(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        final List<GuideInfo> items = permissionQuery.items;
        if (items != null) {
            final Iterator<GuideInfo> iterator = items.iterator();
            while (iterator.hasNext()) {
                // Types are copied in item order, and countGrantedPermissions depends on that
                // order.
                list.add(iterator.next().getType());
            }
        }
        return list;
    }

    public int getRomPermissionStatus(final int n) {
        // Raw ROM state, where 0 means granted as elsewhere in this class.
        return this.romHelper.getPermissionState(n);
    }

    public static ArrayList<AutoPermission> updatePermissionStates(final ArrayList<AutoPermission> list) {
        if (list != null && !list.isEmpty()) {
            final Iterator<AutoPermission> iterator = list.iterator();
            while (iterator.hasNext()) {
                final AutoPermission autoPermission = iterator.next();
                // A fallback of 1 makes unknown codes count as not granted, since GRANTED is 3.
                // Each entry is set to 1 when granted and 0 otherwise, and the list is updated in
                // place.
                if (getPermissionStatus(AppContextHolder.getInstance().getContext(), autoPermission.getPermissionType(), 1) == PermissionHelper.GRANTED) {
                    autoPermission.setStatus(1);
                }
                else {
                    autoPermission.setStatus(0);
                }
            }
            return list;
        }
        // A null or empty input yields a new empty list, not the argument itself.
        return new ArrayList<AutoPermission>();
    }

    public static boolean isShortcutPermissionGranted() {
        final ShortcutPermissionHelper.ShortcutPermissionSolver solver = ShortcutPermissionHelper.getInstance().getPermissionSolver();
        return solver != null && solver.hasShortcutPermission();
    }

    public static boolean shouldSkipPermission(final Context context, final int n) {
        // The global skip flag or a special system returns true before any items are loaded.
        if (PermissionSettingsManager.skipPermissionCheck) {
            return true;
        }
        if (SystemUtils.isSpecialSystem()) {
            return true;
        }
        final List permissionItems = getPermissionItems(context, n);
        if (permissionItems != null && !permissionItems.isEmpty()) {
            final Iterator<GuideInfo> iterator = permissionItems.iterator();
            while (iterator.hasNext()) {
                final GuideInfo permissionItem = iterator.next();
                // A single item with null or empty intents makes the result true; an empty item
                // list gives false.
                if (permissionItem.getIntents() == null || permissionItem.getIntents().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean areAllPermissionsOk(final Context context, final int n) {
        final Iterator<Integer> permissionTypes = getPermissionTypes(context, n).iterator();
        while (permissionTypes.hasNext()) {
            final int intValue = permissionTypes.next();
            // Only DENIED_CODE (2) fails the check. The fallback of 2 makes unknown codes fail
            // too, and an empty type list gives true.
            if (getPermissionStatus(context, intValue, 2) == 2) {
                return false;
            }
        }
        return true;
    }

    private static boolean isCoolpadDevice() {
        return Build.MODEL.toLowerCase().contains("coolpad");
    }

    public static boolean isDefaultDialer(final Context context) {
        boolean equals = true;
        // Below API 23 the method returns true without checking.
        if (Build.VERSION.SDK_INT >= 23) {
            final TelecomManager systemService = (TelecomManager)context.getSystemService("telecom");
            if (systemService == null) {
                return false;
            }
            // True only when the default dialer package equals the fixed package name here; a null
            // default dialer gives false.
            equals = "com.imusic.ringshow".equals(systemService.getDefaultDialerPackage());
        }
        return equals;
    }
}
