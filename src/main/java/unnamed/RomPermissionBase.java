package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手机厂商自己的权限开关，按编码区分：4 自启动，32 锁屏显示，
 * 100 后台打开页面。原生 Android 没有这些开关，所以在原生系统上没有什么会限制
 * 应用。应用读不到开关的厂商，取修复打开它们时记下的状态（{@code remembered}）；其余厂商的子类读取这些开关。
 */
public class RomPermissionBase {

    public static final int STATE_GRANTED = 0;
    public static final int STATE_DENIED = 1;
    public static final int STATE_UNKNOWN = -1;

    private static final String PREFS_NAME = "rom_permission_state";
    private static final String KEY_PREFIX = "granted_";

    protected final Context context;

    private final boolean remembered;

    public RomPermissionBase(Context context) {
        this(context, false);
    }

    protected RomPermissionBase(Context context, boolean remembered) {
        this.context = context == null ? null : context.getApplicationContext();
        this.remembered = remembered;
    }

    /**
     * 开关打开时（或 ROM 没有此开关时）为 {@link #STATE_GRANTED}。
     */
    public int getPermissionState(int type) {
        switch (type) {
            case 4:
            case 32:
            case 100:
                return remembered ? getRememberedState(type) : STATE_GRANTED;
            default:
                return STATE_UNKNOWN;
        }
    }

    /**
     * 开关是否打开；此 ROM 无法判断的状态按 defaultState 处理。
     */
    public boolean isPermissionGranted(Context context, int type, int defaultState) {
        int state = getPermissionState(type);
        if (state == STATE_UNKNOWN) {
            state = defaultState;
        }
        return state == STATE_GRANTED;
    }

    /**
     * 记录修复已打开此开关，用于应用无法读取其开关的厂商。
     */
    public static void rememberGranted(Context context, int type) {
        prefs(context).edit().putBoolean(KEY_PREFIX + type, true).apply();
    }

    /**
     * 修复记录的状态：修复打开开关后为已授权，之前为已拒绝。
     */
    protected int getRememberedState(int type) {
        if (context == null) {
            return STATE_UNKNOWN;
        }
        return prefs(context).getBoolean(KEY_PREFIX + type, false) ? STATE_GRANTED : STATE_DENIED;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
