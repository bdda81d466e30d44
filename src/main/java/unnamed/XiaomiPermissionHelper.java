package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * MIUI keeps its own switches as extra app-ops: 10008 auto start, 10020 show on the lock screen,
 * 10021 open pages from the background. Where they cannot be read the recorded state is used.
 */
public class XiaomiPermissionHelper extends RomPermissionBase {

    private static final int OP_AUTO_START = 10008;
    private static final int OP_SHOW_WHEN_LOCKED = 10020;
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    public XiaomiPermissionHelper(Context context) {
        super(context);
    }

    @Override
    public int getPermissionState(int type) {
        switch (type) {
            case 4:
                return checkOp(type, OP_AUTO_START);
            case 32:
                return checkOp(type, OP_SHOW_WHEN_LOCKED);
            case 100:
                return checkOp(type, OP_BACKGROUND_START_ACTIVITY);
            default:
                return super.getPermissionState(type);
        }
    }

    private int checkOp(int type, int op) {
        if (context == null) {
            return STATE_UNKNOWN;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) method.invoke(manager, op, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED ? STATE_GRANTED : STATE_DENIED;
        } catch (Exception e) {
            return getRememberedState(type);
        }
    }
}
