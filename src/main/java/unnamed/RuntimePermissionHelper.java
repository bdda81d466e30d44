/*
 * Static helpers turn three mode codes into lists of runtime permission strings, check or request
 * them through PermissionRequester, and report the outcome as a PermissionCallback code.
 * requestPermissions is the common end point. The startup, storage, basic and dialog helpers
 * decide, from AppStatePrefs flags, current grants and a one-day interval, whether to call it,
 * answer directly or show a dialog first. Startup paths also initialise UMConfigure and post a
 * PermissionEvent on EventBus. The static isHomeDialogShowing flag is shared across calls, and
 * each request tracks every permission's grant state through EventTracker.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lorvaria.cleaner.module.permission.CommonPermissionDialog;
import com.lorvaria.cleaner.module.permission.FirstStartHomePermissionDialog;
import com.lorvaria.cleaner.module.permission.FirstStartPermissionStyle3Dialog;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RuntimePermissionHelper {
    /**
     * Read by requestPermissions: MODE_SINGLE adds one permission, MODE_DOUBLE two and MODE_TRIPLE
     * one, so all three modes give four strings; any other value adds none.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_DOUBLE = 1;
    public static final int MODE_TRIPLE = 2;


    /**
     * true代表首页申请权限弹窗已显示，避免重复显示
     */
    public static boolean isHomeDialogShowing = false;

    /**
     * 1天
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * 权限申请信息
     */
    private static final HashMap<String, String> PERMISSION_DESCRIPTIONS = new HashMap();

    static {
        // Maps each permission string to the event name that requestPermissions uses when tracking
        // grant state. A permission absent from the map is tracked with a null name, and a
        // repeated key would overwrite the earlier entry.
        PERMISSION_DESCRIPTIONS.put(StringDecoder.decode(""), StringDecoder.decode(""));
        PERMISSION_DESCRIPTIONS.put(StringDecoder.decode(""), StringDecoder.decode(""));
        PERMISSION_DESCRIPTIONS.put(StringDecoder.decode(""), StringDecoder.decode(""));
        PERMISSION_DESCRIPTIONS.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Returns the live static map, not a copy, so changes by callers affect later tracking.
     */
    public static HashMap getPermissionDescriptions() {
        return PERMISSION_DESCRIPTIONS;
    }

    /**
     * 回调方式获取权限回调结果
     */
    public interface PermissionCallback {

        /**
         * 权限已全部授予
         */
        int RESULT_GRANTED = 1;

        /**
         * 用户拒绝
         */
        int RESULT_REFUSED = 2;
        /**
         * 用户勾选了不再提示
         */
        int RESULT_DENIED_FOREVER = 3;
        /**
         * No branch in this class issues RESULT_SKIPPED or RESULT_UNKNOWN itself; such codes can
         * only reach a callback through the dialogs that callbacks are handed to.
         */
        int RESULT_SKIPPED = 4;

        int RESULT_UNKNOWN = 5;

        /**
         * 权限结果回调
         *
         * @param result
         */
        void askPermissionResult(int result);
    }

    /**
     * 作用于Fragment或DialogFragment
     *
     * @param fragment
     * @param permissionCallback
     */
    public static void checkFragmentPermissions(Fragment fragment, PermissionCallback permissionCallback) {

        // A missing or detached fragment answers RESULT_REFUSED without checking. The null test
        // guards only this branch; the calls below need a non-null callback.
        if (fragment == null || !fragment.isAdded()) {
            if (permissionCallback != null) {
                permissionCallback.askPermissionResult(RuntimePermissionHelper.PermissionCallback.RESULT_REFUSED);
            }
            return;
        }
        PermissionRequester rxPermissions = new PermissionRequester(fragment);
        // Checks two permissions without ever prompting: both granted gives RESULT_GRANTED,
        // anything else RESULT_REFUSED.
        if (rxPermissions.isGranted(StringDecoder.decode("")) && rxPermissions.isGranted(StringDecoder.decode(""))) {
            permissionCallback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            permissionCallback.askPermissionResult(PermissionCallback.RESULT_REFUSED);
        }
    }

    /**
     * 未全部授权时弹出权限申请弹窗，弹窗显示失败则回调拒绝
     *
     * @param activity 宿主Activity
     * @param callback 回调
     * @param mode 申请权限条目类型
     */
    public static void requestPermissionsWithDialog(FragmentActivity activity,
                                                    PermissionCallback callback,
                                                    int... mode) {
        requestPermissions(activity, code -> {
            // The system request runs first, and code 1 is RESULT_GRANTED. Any other result
            // (refused or denied forever) opens CommonPermissionDialog, which is handed the
            // caller's own callback and modes.
            if (code == 1) {
                // app弹窗集合中所有权限已获得
                callback.askPermissionResult(RuntimePermissionHelper.PermissionCallback.RESULT_GRANTED);
                return;
            }
            // 弹出权限申请弹窗
            Dialog dialog = new CommonPermissionDialog(activity, callback, mode);
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                // 兜底：权限弹窗显示失败
                callback.askPermissionResult(RuntimePermissionHelper.PermissionCallback.RESULT_REFUSED);
            }
        }, mode);
    }


    /**
     * 首页权限申请弹窗
     *
     * @param observer 触发弹窗显示回调
     * @return 是否满足首页弹窗条件
     */
    public static boolean showFirstStartHomeDialog(FragmentActivity activity,
                                                   PermissionCallback callback,
                                                   Observer<FirstStartHomePermissionDialog> observer) {
        // Returns false unless the home dialog is marked pending and not blocked. True means those
        // conditions hold, not that a dialog was shown on this call.
        if (!AppStatePrefs.isHomePermissionDialogPending(activity) || AppStatePrefs.isHomePermissionDialogBlocked(activity)) {
            return false;
        }
        // The dialog's callback forwards its code, clears the pending flag so the check above
        // fails next time, and resets isHomeDialogShowing.
        FirstStartHomePermissionDialog firstStartHomePermissionDialog = new FirstStartHomePermissionDialog(activity, code -> {
            callback.askPermissionResult(code);
            AppStatePrefs.setHomePermissionDialogFlag(activity, false);
            isHomeDialogShowing = false;
        });
        // 弹窗未显示过时才显示
        if (!isHomeDialogShowing) {
            try {
                firstStartHomePermissionDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            observer.onChanged(firstStartHomePermissionDialog);
            isHomeDialogShowing = true;
        }
        return true;
    }

    /**
     * APP启动时的权限申请
     */
    public static void handleStartupPermissions(FragmentActivity activity, boolean isFirstStart, PermissionCallback permissionCallback) {
        try {
            // First start with direct requests off prompts only when one of three permissions is
            // missing. First start with direct requests on always prompts, and later starts follow
            // either the daily rule or FirstStartPermissionStyle3Dialog. Each branch initialises
            // the SDK and posts a PermissionEvent, the Style3 branch only once its dialog calls
            // back.
            if (isFirstStart) {
                // APP启动首次
                if (!AppStatePrefs.shouldRequestPermissionsDirectly(activity)) {
                    PermissionRequester rxPermissions = new PermissionRequester(activity);
                    if (rxPermissions.isGranted(StringDecoder.decode("")) &&
                            rxPermissions.isGranted(StringDecoder.decode("")) &&
                            rxPermissions.isGranted(StringDecoder.decode(""))) {
                        Logger.logWithTag(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        initUmengSdk();
                        PermissionEvent event = new PermissionEvent(new ArrayList<>(Arrays.asList(new String[]{StringDecoder.decode("")})));
                        EventBus.getDefault().post(event);
                        permissionCallback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
                    } else {
                        Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                        PerfTimer.logCostWithNetwork(true);
                        initUmengSdk();
                        // Here the event is posted after requestAllPermissions returns, whereas
                        // the direct branch below posts it before requesting.
                        requestAllPermissions(activity, permissionCallback);
                        PermissionEvent event = new PermissionEvent(new ArrayList<>(Arrays.asList(new String[]{StringDecoder.decode("")})));
                        EventBus.getDefault().post(event);
                    }
                } else {
                    Logger.logWithTag(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    PerfTimer.logCostWithNetwork(true);
                    initUmengSdk();
                    PermissionEvent event = new PermissionEvent(new ArrayList<>(Arrays.asList(new String[]{StringDecoder.decode("")})));
                    EventBus.getDefault().post(event);
                    requestAllPermissions(activity, permissionCallback);
                }
            } else {
                // APP启动非首次
                if (AppStatePrefs.isDailyPermissionRequestEnabled(activity)) {
                    Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                    EventBus.getDefault().post(new PermissionEvent(new ArrayList<>(Arrays.asList(new String[]{StringDecoder.decode("")}))));
                    initUmengSdk();
                    handleDailyPermissionRequest(activity, permissionCallback);
                } else {
                    Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The dialog's callback runs later, outside this try, so exceptions thrown
                    // there are not caught below. permissionCallback hears nothing until that
                    // callback calls requestAllPermissions.
                    new FirstStartPermissionStyle3Dialog(activity, it -> {
                        RuntimePermissionHelper.initUmengSdk();
                        requestAllPermissions(activity, permissionCallback);
                        PermissionEvent event = new PermissionEvent(new ArrayList<>(Arrays.asList(new String[]{StringDecoder.decode("")})));
                        EventBus.getDefault().post(event);
                        return null;
                    }).show();
                }
            }
        } catch (Exception e) {
            // Any exception in the synchronous steps above reports RESULT_REFUSED, logs the cost
            // with false and still posts a PermissionEvent.
            e.printStackTrace();
            Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            permissionCallback.askPermissionResult(PermissionCallback.RESULT_REFUSED);
            PerfTimer.logCostWithNetwork(false);
            PermissionEvent event = new PermissionEvent(new ArrayList<>(Arrays.asList(new String[]{StringDecoder.decode("")})));
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 授权已获取或者直接弹窗申请权限
     *
     * @param activity
     * @param permissionCallback
     */
    private static void handleGrantedOrRequest(FragmentActivity activity, PermissionCallback permissionCallback) {
        // Same three-permission check as handleDailyPermissionRequest but without the time gate:
        // missing grants go straight to requestAllPermissions, and the cost is logged as true
        // either way.
        PermissionRequester rxPermissions = new PermissionRequester(activity);
        if (rxPermissions.isGranted(StringDecoder.decode("")) &&
                rxPermissions.isGranted(StringDecoder.decode("")) &&
                rxPermissions.isGranted(StringDecoder.decode(""))) {
            permissionCallback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            requestAllPermissions(activity, permissionCallback);
        }
        PerfTimer.logCostWithNetwork(true);
    }

    /**
     * 始终返回false
     */
    public static boolean isPermissionDialogDisabled(Activity activity, boolean isFromPush) {
        return false;
    }

    /**
     * 未全部授权时，距上次申请超过1天才再次申请
     *
     * @param activity
     * @param permissionCallback
     */
    private static void handleDailyPermissionRequest(FragmentActivity activity, PermissionCallback permissionCallback) {
        PermissionRequester rxPermissions = new PermissionRequester(activity);
        if (rxPermissions.isGranted(StringDecoder.decode("")) &&
                rxPermissions.isGranted(StringDecoder.decode("")) &&
                rxPermissions.isGranted(StringDecoder.decode(""))) {
            permissionCallback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            // Example with ONE_DAY_MILLIS = 86,400,000: last request at 1,000,000 and now at
            // 87,400,001 gives 86,400,001 > 86,400,000, so the new time is stored and everything
            // is requested. A gap of exactly 86,400,000 is not greater and returns
            // RESULT_DENIED_FOREVER without prompting. The time is saved before the request, so a
            // refusal still starts a new one-day wait.
            long currentTimeMillis = System.currentTimeMillis();
            long lastVersionShowTimestamp = AppStatePrefs.getLastPermissionRequestTime(activity);
            if (currentTimeMillis - lastVersionShowTimestamp > ONE_DAY_MILLIS) {
                Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                AppStatePrefs.setLastPermissionRequestTime(activity, currentTimeMillis);
                requestAllPermissions(activity, permissionCallback);
            } else {
                Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                permissionCallback.askPermissionResult(PermissionCallback.RESULT_DENIED_FOREVER);
            }
        }
        PerfTimer.logCostWithNetwork(true);
    }

    /**
     * 手动初始化友盟
     */
    public static void initUmengSdk() {
        Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
        // Logging is switched off before init so it applies from initialisation on. The
        // application context from AppGlobals is used rather than the activity, and the channel
        // comes from ChannelUtils.
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(AppGlobals.getContext(), StringDecoder.decode(""), ChannelUtils.getChannel(AppGlobals.getContext()),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 申请全部模式的权限
     */
    public static void requestAllPermissions(FragmentActivity activity, PermissionCallback permissionCallback) {
        // Requests all three modes at once, giving the four permission strings in mode order.
        requestPermissions(activity, permissionCallback, RuntimePermissionHelper.MODE_SINGLE, RuntimePermissionHelper.MODE_DOUBLE, RuntimePermissionHelper.MODE_TRIPLE);
    }

    /**
     * 基础型权限申请
     *
     * @param activity 宿主Activity
     */
    public static void requestBasicPermissions(FragmentActivity activity, PermissionCallback callback) {
        // MODE_SINGLE plus MODE_DOUBLE requests three permission strings and leaves out the
        // MODE_TRIPLE one.
        requestPermissions(activity, callback, RuntimePermissionHelper.MODE_SINGLE, RuntimePermissionHelper.MODE_DOUBLE);
    }

    /**
     * 已授权则直接回调，否则申请MODE_DOUBLE对应的权限
     */
    public static void requestStoragePermissions(FragmentActivity activity, PermissionCallback callback) {
        PermissionRequester rxPermissions = new PermissionRequester(activity);
        // When both checked permissions are already granted, the callback fires directly and no
        // EventTracker events are sent, since tracking happens only inside requestPermissions.
        if (rxPermissions.isGranted(StringDecoder.decode("")) &&
                rxPermissions.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(RuntimePermissionHelper.PermissionCallback.RESULT_GRANTED);
        } else {
            requestPermissions(activity, callback, MODE_DOUBLE);
        }
    }

    /**
     * 权限申请
     *
     * @param activity
     * @param permissionCallback
     * @param mode               权限申请的模式
     */
    public static void requestPermissions(FragmentActivity activity, PermissionCallback permissionCallback, int... mode) {
        List permissionList = new ArrayList<>();
        // Modes expand in the order given. Unknown values are skipped and repeats are not merged,
        // so (MODE_DOUBLE, MODE_DOUBLE) yields four entries.
        for (int i : mode) {
            if (i == MODE_SINGLE) {
                permissionList.add(StringDecoder.decode(""));
            } else if (i == MODE_DOUBLE) {
                permissionList.add(StringDecoder.decode(""));
                permissionList.add(StringDecoder.decode(""));
            } else if (i == MODE_TRIPLE) {
                permissionList.add(StringDecoder.decode(""));
            }
        }
        //申请权限
        PermissionRequester rxPermissions = new PermissionRequester(activity);
        String[] permissions = (String[]) permissionList.toArray(new String[permissionList.size()]);
        // Each Boolean that accept receives covers the whole array. True maps to RESULT_GRANTED.
        // Otherwise shouldShowRationale picks RESULT_REFUSED, where the user can be asked again,
        // or RESULT_DENIED_FOREVER.
        rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // 授权都成功
                            permissionCallback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
                        } else {
                            // 检查是否还能再次申请
                            rxPermissions.shouldShowRationale(activity, permissions)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) {
                                                // 用户拒绝，仍可再次申请
                                                permissionCallback.askPermissionResult(PermissionCallback.RESULT_REFUSED);
                                            } else {
                                                // 用户勾选了不再提示
                                                permissionCallback.askPermissionResult(PermissionCallback.RESULT_DENIED_FOREVER);
                                            }
                                        }
                                    });
                        }
                        // 上报各权限的授权状态
                        for (int i = 0; i < permissionList.size(); i++) {
                            String permission = (String) permissionList.get(i);
                            boolean granted2 = rxPermissions.isGranted(permission);
                            EventTracker.track((String) getPermissionDescriptions().get(permission),
                                    granted2 ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    }
                });
    }
}
