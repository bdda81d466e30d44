package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The phone maker's own permission switches, by code: 4 auto start, 32 show on the lock screen,
 * 100 open pages from the background. Stock Android has none of these switches, so nothing holds the
 * app back there. Makers whose switches apps cannot read take the state the repair recorded when it
 * turned them on ({@code remembered}); the others' subclasses read them.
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
     * {@link #STATE_GRANTED} when the switch is on (or the ROM has no such switch).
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
     * Whether the switch is on; a state this ROM cannot tell counts as defaultState.
     */
    public boolean isPermissionGranted(Context context, int type, int defaultState) {
        int state = getPermissionState(type);
        if (state == STATE_UNKNOWN) {
            state = defaultState;
        }
        return state == STATE_GRANTED;
    }

    /**
     * Records that the repair turned this switch on, for makers whose switches the app cannot read.
     */
    public static void rememberGranted(Context context, int type) {
        prefs(context).edit().putBoolean(KEY_PREFIX + type, true).apply();
    }

    /**
     * The state the repair recorded: granted once it turned the switch on, denied before.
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
